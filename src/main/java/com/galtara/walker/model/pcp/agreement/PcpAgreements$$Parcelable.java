/*
 * Writes and reads a PcpAgreements object through an Android Parcel as an identity id followed by
 * its single Agreements part, which goes to Agreements$$Parcelable with the same
 * IdentityCollection. Because that collection is shared down the whole tree, Agreements,
 * PetCareProvider and TermsOfService objects that repeat within one parcel are written once and
 * then referred to by id. Reading mirrors writing step for step, so a change to the order on one
 * side must also be made on the other.
 */
package com.galtara.walker.model.pcp.agreement;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PcpAgreements$$Parcelable implements Parcelable, ParcelWrapper<com.galtara.walker.model.pcp.agreement.PcpAgreements> {

  private com.galtara.walker.model.pcp.agreement.PcpAgreements pcpAgreements$$0;

  public PcpAgreements$$Parcelable(com.galtara.walker.model.pcp.agreement.PcpAgreements pcpAgreements$$2) {
    pcpAgreements$$0 = pcpAgreements$$2;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$2, int i) {
    write(pcpAgreements$$0, parcel$$2, i, new IdentityCollection());

  }

  /**
   * An object already in the collection is written as its existing id only. Otherwise the new id
   * from put is written and the nested Agreements follows, which is the order read expects.
   */
  public static void write(com.galtara.walker.model.pcp.agreement.PcpAgreements pcpAgreements$$1, Parcel parcel$$3, int i, IdentityCollection parcelIdentityMap$$2) {
    int existingId = parcelIdentityMap$$2.getKey(pcpAgreements$$1);
    if (existingId != -1) {
      parcel$$3.writeInt(existingId);
    } else {
      parcel$$3.writeInt(parcelIdentityMap$$2.put(pcpAgreements$$1));
      Agreements$$Parcelable.write(pcpAgreements$$1.agreements, parcel$$3, i, parcelIdentityMap$$2);
    }
  }

  /**
   * Android requires this public static CREATOR for a Parcelable. It rebuilds the wrapper from a
   * fresh IdentityCollection, so ids never carry over between separate parcels.
   */
  public static final Parcelable.Creator<PcpAgreements$$Parcelable> CREATOR = new PcpAgreements$$Parcelable$Creator$$6();
  private static class PcpAgreements$$Parcelable$Creator$$6 implements Parcelable.Creator<PcpAgreements$$Parcelable> {

    @Override
    public PcpAgreements$$Parcelable createFromParcel(Parcel parcel$$7) {
      return new PcpAgreements$$Parcelable(read(parcel$$7, new IdentityCollection()));
    }

    @Override
    public PcpAgreements$$Parcelable[] newArray(int size) {
      return new PcpAgreements$$Parcelable[size];
    }
  }

  public static com.galtara.walker.model.pcp.agreement.PcpAgreements read(Parcel parcel$$8, IdentityCollection parcelIdentityMap$$4) {
    int i$$7 = parcel$$8.readInt();
    // An id that is already known returns the same instance. One that is still in progress means a
    // loop, and reading stops with ParcelerRuntimeException.
    if (parcelIdentityMap$$4.containsKey(i$$7)) {
      if (parcelIdentityMap$$4.isReserved(i$$7)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      } else {
        return (com.galtara.walker.model.pcp.agreement.PcpAgreements) parcelIdentityMap$$4.get(i$$7);
      }
    } else {
      com.galtara.walker.model.pcp.agreement.PcpAgreements pcpAgreements$$3;
      // Reserves an id and registers the empty object before reading the nested Agreements. It
      // then records the object under the parcel's id once the field is set.
      int reservedId = parcelIdentityMap$$4.reserve();
      pcpAgreements$$3 = new com.galtara.walker.model.pcp.agreement.PcpAgreements();
      parcelIdentityMap$$4.put(reservedId, pcpAgreements$$3);
      pcpAgreements$$3.agreements = Agreements$$Parcelable.read(parcel$$8, parcelIdentityMap$$4);
      parcelIdentityMap$$4.put(i$$7, pcpAgreements$$3);
      return pcpAgreements$$3;
    }
  }

  @Override
  public com.galtara.walker.model.pcp.agreement.PcpAgreements getParcel() {
    return pcpAgreements$$0;
  }

}
