/*
 * Flattens a PetCareProvider into an Android Parcel as an identity id followed by its five fields,
 * and rebuilds it in the same order. It is used on its own through CREATOR or nested inside
 * Agreements$$Parcelable, where it shares that caller's IdentityCollection, so a provider object
 * seen again in the same parcel becomes a bare id. Strings go through writeString and readString,
 * so a null requireByDate, walkerAgreementId or url comes back as null.
 */
package com.galtara.walker.model.pcp.agreement;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PetCareProvider$$Parcelable implements Parcelable, ParcelWrapper<com.galtara.walker.model.pcp.agreement.PetCareProvider> {

  private com.galtara.walker.model.pcp.agreement.PetCareProvider petCareProvider$$0;

  public PetCareProvider$$Parcelable(com.galtara.walker.model.pcp.agreement.PetCareProvider petCareProvider$$2) {
    petCareProvider$$0 = petCareProvider$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int i) {
    write(petCareProvider$$0, parcel$$2, i, new IdentityCollection());

  }

  /**
   * Write order is id, requireByDate, require, force, walkerAgreementId, url. Read must take them
   * in this exact sequence or every later field shifts.
   */
  public static void write(com.galtara.walker.model.pcp.agreement.PetCareProvider petCareProvider$$1, Parcel parcel$$3, int i, IdentityCollection parcelIdentityMap$$2) {
    int existingId = parcelIdentityMap$$2.getKey(petCareProvider$$1);
    if (existingId != -1) {
      parcel$$3.writeInt(existingId);
    } else {
      parcel$$3.writeInt(parcelIdentityMap$$2.put(petCareProvider$$1));
      parcel$$3.writeString(petCareProvider$$1.requireByDate);
      // Booleans travel as ints. With require true and force false, write puts 1 and then 0, and
      // read turns each back by comparing it with 1, so any value other than 1 reads as false.
      parcel$$3.writeInt(petCareProvider$$1.require ? 1 : 0);
      parcel$$3.writeInt(petCareProvider$$1.force ? 1 : 0);
      parcel$$3.writeString(petCareProvider$$1.walkerAgreementId);
      parcel$$3.writeString(petCareProvider$$1.url);
    }
  }

  /**
   * Android uses this field to recreate the wrapper, and a standalone read begins with an empty
   * IdentityCollection.
   */
  public static final Parcelable.Creator<PetCareProvider$$Parcelable> CREATOR = new PetCareProvider$$Parcelable$Creator$$5();
  private static class PetCareProvider$$Parcelable$Creator$$5 implements Parcelable.Creator<PetCareProvider$$Parcelable> {

    @Override
    public PetCareProvider$$Parcelable createFromParcel(Parcel parcel$$5) {
      return new PetCareProvider$$Parcelable(read(parcel$$5, new IdentityCollection()));
    }

    @Override
    public PetCareProvider$$Parcelable[] newArray(int size) {
      return new PetCareProvider$$Parcelable[size];
    }
  }

  public static com.galtara.walker.model.pcp.agreement.PetCareProvider read(Parcel parcel$$6, IdentityCollection parcelIdentityMap$$4) {
    int i$$5 = parcel$$6.readInt();
    // A known id gives back the earlier instance. If that instance is still in progress,
    // ParcelerRuntimeException ends reading.
    if (parcelIdentityMap$$4.containsKey(i$$5)) {
      if (parcelIdentityMap$$4.isReserved(i$$5)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.galtara.walker.model.pcp.agreement.PetCareProvider) parcelIdentityMap$$4.get(i$$5);
      }
    } else {
      com.galtara.walker.model.pcp.agreement.PetCareProvider petCareProvider$$3;
      // The new provider is registered under a reserved id before its fields are read and under
      // the parcel's id afterwards, in the same way as the other readers in this package.
      int reservedId = parcelIdentityMap$$4.reserve();
      petCareProvider$$3 = new com.galtara.walker.model.pcp.agreement.PetCareProvider();
      parcelIdentityMap$$4.put(reservedId, petCareProvider$$3);
      petCareProvider$$3.requireByDate = parcel$$6.readString();
      petCareProvider$$3.require = parcel$$6.readInt() == 1;
      petCareProvider$$3.force = parcel$$6.readInt() == 1;
      petCareProvider$$3.walkerAgreementId = parcel$$6.readString();
      petCareProvider$$3.url = parcel$$6.readString();
      parcelIdentityMap$$4.put(i$$5, petCareProvider$$3);
      return petCareProvider$$3;
    }
  }

  @Override
  public com.galtara.walker.model.pcp.agreement.PetCareProvider getParcel() {
    return petCareProvider$$0;
  }

}
