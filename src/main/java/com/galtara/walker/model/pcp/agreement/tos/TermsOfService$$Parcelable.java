/*
 * Carries a TermsOfService through an Android Parcel as an identity id plus its five fields, and
 * reads it back in the same sequence. Agreements$$Parcelable calls write and read directly with
 * its own IdentityCollection, so a terms object referenced twice in one parcel is stored once and
 * then reused by id. CREATOR handles the standalone case with a fresh collection. Null strings
 * survive the round trip because writeString and readString pass null through.
 */
package com.galtara.walker.model.pcp.agreement.tos;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TermsOfService$$Parcelable implements Parcelable, ParcelWrapper<com.galtara.walker.model.pcp.agreement.tos.TermsOfService> {

  private com.galtara.walker.model.pcp.agreement.tos.TermsOfService termsOfService$$0;

  public TermsOfService$$Parcelable(com.galtara.walker.model.pcp.agreement.tos.TermsOfService termsOfService$$2) {
    termsOfService$$0 = termsOfService$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int i) {
    write(termsOfService$$0, parcel$$2, i, new IdentityCollection());

  }

  /**
   * When getKey returns -1 the object is new. put assigns its id, which is written first, and
   * requireByDate, require, force, walkerAgreementId and url follow in that order.
   */
  public static void write(com.galtara.walker.model.pcp.agreement.tos.TermsOfService termsOfService$$1, Parcel parcel$$3, int i, IdentityCollection parcelIdentityMap$$2) {
    int existingId = parcelIdentityMap$$2.getKey(termsOfService$$1);
    if (existingId != -1) {
      parcel$$3.writeInt(existingId);
    } else {
      parcel$$3.writeInt(parcelIdentityMap$$2.put(termsOfService$$1));
      parcel$$3.writeString(termsOfService$$1.requireByDate);
      // require and force are stored as 1 or 0. For example, require false and force true write 0
      // and then 1, and read restores each by testing equality with 1.
      parcel$$3.writeInt(termsOfService$$1.require ? 1 : 0);
      parcel$$3.writeInt(termsOfService$$1.force ? 1 : 0);
      parcel$$3.writeString(termsOfService$$1.walkerAgreementId);
      parcel$$3.writeString(termsOfService$$1.url);
    }
  }

  /**
   * Android requires a public static CREATOR for any Parcelable; newArray only allocates an empty
   * array of the given size.
   */
  public static final Parcelable.Creator<TermsOfService$$Parcelable> CREATOR = new TermsOfService$$Parcelable$Creator$$7();
  private static class TermsOfService$$Parcelable$Creator$$7 implements Parcelable.Creator<TermsOfService$$Parcelable> {

    @Override
    public TermsOfService$$Parcelable createFromParcel(Parcel parcel$$5) {
      return new TermsOfService$$Parcelable(read(parcel$$5, new IdentityCollection()));
    }

    @Override
    public TermsOfService$$Parcelable[] newArray(int size) {
      return new TermsOfService$$Parcelable[size];
    }
  }

  public static com.galtara.walker.model.pcp.agreement.tos.TermsOfService read(Parcel parcel$$6, IdentityCollection parcelIdentityMap$$4) {
    int i$$5 = parcel$$6.readInt();
    // A known id gives back the instance built earlier. If it is still being built,
    // ParcelerRuntimeException stops the read.
    if (parcelIdentityMap$$4.containsKey(i$$5)) {
      if (parcelIdentityMap$$4.isReserved(i$$5)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.galtara.walker.model.pcp.agreement.tos.TermsOfService) parcelIdentityMap$$4.get(i$$5);
      }
    } else {
      com.galtara.walker.model.pcp.agreement.tos.TermsOfService termsOfService$$3;
      // Reserving an id and storing the blank object first registers it before any field is read.
      // The final put records it under the id taken from the parcel.
      int reservedId = parcelIdentityMap$$4.reserve();
      termsOfService$$3 = new com.galtara.walker.model.pcp.agreement.tos.TermsOfService();
      parcelIdentityMap$$4.put(reservedId, termsOfService$$3);
      termsOfService$$3.requireByDate = parcel$$6.readString();
      termsOfService$$3.require = parcel$$6.readInt() == 1;
      termsOfService$$3.force = parcel$$6.readInt() == 1;
      termsOfService$$3.walkerAgreementId = parcel$$6.readString();
      termsOfService$$3.url = parcel$$6.readString();
      parcelIdentityMap$$4.put(i$$5, termsOfService$$3);
      return termsOfService$$3;
    }
  }

  @Override
  public com.galtara.walker.model.pcp.agreement.tos.TermsOfService getParcel() {
    return termsOfService$$0;
  }

}
