/*
 * Wraps a WalkerScore so it can travel in an Android Parcel under the Parceler ParcelWrapper
 * contract. Writing puts down an identity number for the object, then for each of the six boxed
 * fields an int marker (-1 for null, 1 for present) followed by the value, with booleans as 1 or 0
 * ints. Reading consumes the same sequence, so field order in write and read must match exactly.
 * An IdentityCollection per top-level call maps objects to numbers, so a repeated reference is
 * written once and read back as the same instance.
 */
package com.galtara.walker.model;

@SuppressWarnings("unchecked")
public class WalkerScore$$Parcelable
    implements android.os.Parcelable, org.parceler.ParcelWrapper<com.galtara.walker.model.WalkerScore>
{

  private com.galtara.walker.model.WalkerScore walkerScore$$0;

  /**
   * Android rebuilds the wrapper through CREATOR, which starts a fresh IdentityCollection for each
   * top-level read.
   */
  public final static android.os.Parcelable.Creator<com.galtara.walker.model.WalkerScore$$Parcelable> CREATOR = new android.os.Parcelable.Creator<com.galtara.walker.model.WalkerScore$$Parcelable>() {


    @Override
    public com.galtara.walker.model.WalkerScore$$Parcelable createFromParcel(android.os.Parcel parcel) {
      return new com.galtara.walker.model.WalkerScore$$Parcelable(com.galtara.walker.model.WalkerScore$$Parcelable.read(parcel, new org.parceler.IdentityCollection()));
    }

    @Override
    public com.galtara.walker.model.WalkerScore$$Parcelable[] newArray(int size) {
      return new com.galtara.walker.model.WalkerScore$$Parcelable[size];
    }
  }
  ;

  public WalkerScore$$Parcelable(com.galtara.walker.model.WalkerScore walkerScore$$2) {
    walkerScore$$0 = walkerScore$$2;
  }

  @Override
  public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
    com.galtara.walker.model.WalkerScore$$Parcelable.write(walkerScore$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
  }

  public static void write(final com.galtara.walker.model.WalkerScore walkerScore$$1, final android.os.Parcel parcel$$1, int flags$$0, final org.parceler.IdentityCollection identity$$0) {
    // getKey gives -1 for an object not yet in the collection.
    int identity$$1 = identity$$0 .getKey(walkerScore$$1);
    // unseen object
    if (identity$$1 == -1) {
      identity$$1 = identity$$0 .put(walkerScore$$1);
      // The identity number goes first so that read can tell whether field data follows.
      parcel$$1 .writeInt(identity$$1);
      // Example: hasPrevWeek true writes 1 then 1, while null writes only -1 with no value after
      // it.
      if (walkerScore$$1.hasPrevWeek == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(1);
        parcel$$1 .writeInt(((walkerScore$$1.hasPrevWeek))?1:0);
      }
      if (walkerScore$$1.scorePercentile == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(1);
        parcel$$1 .writeDouble(walkerScore$$1.scorePercentile);
      }
      if (walkerScore$$1.prevWeekScorePercentile == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(1);
        parcel$$1 .writeDouble(walkerScore$$1.prevWeekScorePercentile);
      }
      if (walkerScore$$1.shouldShow == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(1);
        parcel$$1 .writeInt(((walkerScore$$1.shouldShow))?1:0);
      }
      if (walkerScore$$1.prevWeekScore == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(1);
        parcel$$1 .writeDouble(walkerScore$$1.prevWeekScore);
      }
      if (walkerScore$$1.displayedScore == null) {
        parcel$$1 .writeInt(-1);
      } else {
        parcel$$1 .writeInt(1);
        parcel$$1 .writeDouble(walkerScore$$1.displayedScore);
      }
    } else {
      // An object already seen is written as its number alone, with no fields, so shared
      // references stay shared.
      parcel$$1 .writeInt(identity$$1);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public com.galtara.walker.model.WalkerScore getParcel() {
    return walkerScore$$0;
  }

  public static com.galtara.walker.model.WalkerScore read(final android.os.Parcel parcel$$2, final org.parceler.IdentityCollection identity$$2) {
    // Reads the identity number that write put first.
    final int identity$$3 = parcel$$2 .readInt();
    // unknown object, reading
    if (!identity$$2 .containsKey(identity$$3)) {
      // reserve claims a slot before the fields are read; meeting a reserved number later means an
      // object is being read inside its own construction, which the isReserved branch rejects.
      final int identity$$4 = identity$$2 .reserve();
      final com.galtara.walker.model.WalkerScore walkerScore$$3 = new com.galtara.walker.model.WalkerScore();
      identity$$2 .put(identity$$4, walkerScore$$3);
      // A negative marker yields null and reads nothing more; otherwise the next int is read, and
      // 1 means true while any other value means false. Example: ints 1,0 give false, and -1 gives
      // null.
      walkerScore$$3.hasPrevWeek = ((parcel$$2 .readInt())<0?null:((parcel$$2 .readInt())==1));
      // A double follows only when the marker is not negative, mirroring write.
      walkerScore$$3.scorePercentile = ((parcel$$2 .readInt())<0?null:(java.lang.Double)parcel$$2 .readDouble());
      walkerScore$$3.prevWeekScorePercentile = ((parcel$$2 .readInt())<0?null:(java.lang.Double)parcel$$2 .readDouble());
      walkerScore$$3.shouldShow = ((parcel$$2 .readInt())<0?null:((parcel$$2 .readInt())==1));
      walkerScore$$3.prevWeekScore = ((parcel$$2 .readInt())<0?null:(java.lang.Double)parcel$$2 .readDouble());
      walkerScore$$3.displayedScore = ((parcel$$2 .readInt())<0?null:(java.lang.Double)parcel$$2 .readDouble());
      // Stores the object under the number from the parcel, so later occurrences of that number
      // return this instance.
      identity$$2 .put(identity$$3, walkerScore$$3);
      return walkerScore$$3;
    }
    else if (identity$$2 .isReserved(identity$$3)) {
      throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
    }
    else {
      // A number already read returns the earlier instance without reading any fields.
      return ((com.galtara.walker.model.WalkerScore) identity$$2 .get(identity$$3));
    }
  }

}
