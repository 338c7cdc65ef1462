/*
 * Moves an Agreements object through an Android Parcel as an identity id followed by its provider
 * part and its terms-of-service part, handing each part to that part's own static write and read.
 * One IdentityCollection is passed through every nested call, so an object met twice in one parcel
 * is written once and later referred to by id alone. The read side must take values in exactly the
 * order write produces them: id, then PetCareProvider, then TermsOfService.
 */
package com.galtara.walker.model.pcp.agreement;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Agreements$$Parcelable implements Parcelable, ParcelWrapper<com.galtara.walker.model.pcp.agreement.Agreements> {

  private com.galtara.walker.model.pcp.agreement.Agreements agreements$$0;

  public Agreements$$Parcelable(com.galtara.walker.model.pcp.agreement.Agreements agreements$$2) {
    agreements$$0 = agreements$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int i) {
    write(agreements$$0, parcel$$2, i, new IdentityCollection());

  }

  /**
   * getKey yields -1 for an object not seen yet. In that case put assigns a new id, and that id is
   * written before the nested parts so the reader can register the instance under it.
   */
  public static void write(com.galtara.walker.model.pcp.agreement.Agreements agreements$$1, Parcel parcel$$3, int i, IdentityCollection parcelIdentityMap$$2) {
    int existingId = parcelIdentityMap$$2.getKey(agreements$$1);
    if (existingId != -1) {
      parcel$$3.writeInt(existingId);
    } else {
      parcel$$3.writeInt(parcelIdentityMap$$2.put(agreements$$1));
      PetCareProvider$$Parcelable.write(agreements$$1.petCareProvider, parcel$$3, i, parcelIdentityMap$$2);
      com.galtara.walker.model.pcp.agreement.tos.TermsOfService$$Parcelable.write(agreements$$1.termsOfService, parcel$$3, i, parcelIdentityMap$$2);
    }
  }

  /**
   * Android looks up this public static field to rebuild the wrapper. Each createFromParcel starts
   * a fresh IdentityCollection, so ids only have meaning within one parcel.
   */
  public static final Parcelable.Creator<Agreements$$Parcelable> CREATOR = new Agreements$$Parcelable$Creator$$4();
  private static class Agreements$$Parcelable$Creator$$4 implements Parcelable.Creator<Agreements$$Parcelable> {

    @Override
    public Agreements$$Parcelable createFromParcel(Parcel parcel$$7) {
      return new Agreements$$Parcelable(read(parcel$$7, new IdentityCollection()));
    }

    @Override
    public Agreements$$Parcelable[] newArray(int size) {
      return new Agreements$$Parcelable[size];
    }
  }

  public static com.galtara.walker.model.pcp.agreement.Agreements read(Parcel parcel$$8, IdentityCollection parcelIdentityMap$$4) {
    int i$$7 = parcel$$8.readInt();
    // A known id returns the instance built earlier. If that instance is still being built,
    // reading stops with ParcelerRuntimeException.
    if (parcelIdentityMap$$4.containsKey(i$$7)) {
      if (parcelIdentityMap$$4.isReserved(i$$7)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.galtara.walker.model.pcp.agreement.Agreements) parcelIdentityMap$$4.get(i$$7);
      }
    } else {
      com.galtara.walker.model.pcp.agreement.Agreements agreements$$3;
      // The new instance is registered under a freshly reserved id before its parts are read. It
      // is stored under the id read from the parcel only after both parts are filled in.
      int reservedId = parcelIdentityMap$$4.reserve();
      agreements$$3 = new com.galtara.walker.model.pcp.agreement.Agreements();
      parcelIdentityMap$$4.put(reservedId, agreements$$3);
      agreements$$3.petCareProvider = PetCareProvider$$Parcelable.read(parcel$$8, parcelIdentityMap$$4);
      agreements$$3.termsOfService = com.galtara.walker.model.pcp.agreement.tos.TermsOfService$$Parcelable.read(parcel$$8, parcelIdentityMap$$4);
      parcelIdentityMap$$4.put(i$$7, agreements$$3);
      return agreements$$3;
    }
  }

  @Override
  public com.galtara.walker.model.pcp.agreement.Agreements getParcel() {
    return agreements$$0;
  }

}
