/*
 * Wraps a Dog so it can be passed through an Android Parcel. writeToParcel and CREATOR each start
 * a fresh IdentityCollection and hand off to the static write and read methods, which must handle
 * the fields in exactly the same order. Each Dog is first written as an identity key. A Dog
 * already written into the same collection is written as that key alone, so repeated references
 * come back as one instance. Nullable Integers and lists carry a leading int, -1 for null, which
 * read uses to restore null instead of reading a value.
 */
package com.galtara.walker.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

import java.util.ArrayList;

/**
 * Also implements ParcelWrapper, so callers can get the Dog back through getParcel.
 */
public class Dog$$Parcelable implements Parcelable, ParcelWrapper {

  /**
   * The wrapped Dog, set by the constructor and returned as-is by getParcel.
   */
  private com.galtara.walker.model.Dog parcelDog;

  public Dog$$Parcelable(com.galtara.walker.model.Dog dog) {
    parcelDog = dog;
  }

  @Override
  public com.galtara.walker.model.Dog getParcel() {
    return parcelDog;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each top-level write uses a new identity collection, so repeated Dogs are detected only
    // within this one parcel.
    write(parcelDog, parcel, flags, new IdentityCollection());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static void write(com.galtara.walker.model.Dog dog, Parcel parcel, int flags, IdentityCollection identityMap) {
    // getKey returns -1 when this dog has not yet been written into this collection; any other
    // value is the key it was given earlier.
    int identity = identityMap.getKey(dog);
    if (identity != -1) {
      // A repeat reference writes only its key; read finds that key in its map and returns the
      // instance it built earlier without reading any field data.
      parcel.writeInt(identity);
    }
    else {
      // put assigns the new key written here, so read sees an unknown key and goes on to read the
      // fields that follow.
      parcel.writeInt(identityMap.put(dog));
      // From here on the field order is the wire format and must match read exactly; moving one
      // field on either side shifts every later value.
      parcel.writeString(dog.birthday);
      if (dog.homeInfoList == null) {
        // -1 marks a null list; otherwise the size comes before the strings, e.g. a two-item list
        // writes 2 and then two strings.
        parcel.writeInt(-1);
      }
      else {
        parcel.writeInt(dog.homeInfoList.size());
        for (java.lang.String string : dog.homeInfoList) {
          parcel.writeString(string);
        }
      }
      parcel.writeString(dog.notes);
      parcel.writeString(dog.vetPhone);
      if (dog.gender == null) {
        parcel.writeInt(-1);
      }
      else {
        // 1 is a presence marker followed by the unboxed value; read treats any non-negative
        // marker as present.
        parcel.writeInt(1);
        parcel.writeInt(dog.gender);
      }
      parcel.writeString(dog.weight);
      if (dog.ownerId == null) {
        parcel.writeInt(-1);
      }
      else {
        parcel.writeInt(1);
        parcel.writeInt(dog.ownerId);
      }
      parcel.writeString(dog.breed);
      parcel.writeString(dog.vetName);
      if (dog.walkInfoList == null) {
        parcel.writeInt(-1);
      }
      else {
        parcel.writeInt(dog.walkInfoList.size());
        for (java.lang.String string1 : dog.walkInfoList) {
          parcel.writeString(string1);
        }
      }
      parcel.writeString(dog.imageURL);
      if (dog.sterile == null) {
        parcel.writeInt(-1);
      }
      else {
        parcel.writeInt(1);
        parcel.writeInt(dog.sterile);
      }
      parcel.writeString(dog.name);
      parcel.writeString(dog.id);
      parcel.writeString(dog.age);
    }
  }

  public static com.galtara.walker.model.Dog read(Parcel parcel, IdentityCollection identityMap) {
    // The first int is the identity key written by write.
    int identity = parcel.readInt();
    if (identityMap.containsKey(identity)) {
      // A key that is reserved but not yet filled is treated as a reference loop, and reading
      // stops with an exception.
      if (identityMap.isReserved(identity)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (com.galtara.walker.model.Dog) identityMap.get(identity);
    }
    // The Dog is registered under a reserved key before its fields are read, so a reference to it
    // met during reading resolves to this same instance.
    int reserve = identityMap.reserve();
    com.galtara.walker.model.Dog dog = new com.galtara.walker.model.Dog();
    identityMap.put(reserve, dog);
    dog.birthday = parcel.readString();
    int size;
    size = parcel.readInt();
    ArrayList<java.lang.String> list;
    // A negative size restores null, matching the -1 written for a null list; a size of 0 gives an
    // empty ArrayList, not null.
    if (size < 0) {
      list = null;
    }
    else {
      list = new ArrayList<java.lang.String>(size);
      for (int i = 0; i < size; i++) {
        java.lang.String string = parcel.readString();
        list.add(string);
      }
    }
    dog.homeInfoList = list;
    dog.notes = parcel.readString();
    dog.vetPhone = parcel.readString();
    int int1;
    int1 = parcel.readInt();
    Integer integer;
    // A negative marker means the Integer was null; otherwise the next int is its value.
    if (int1 < 0) {
      integer = null;
    }
    else {
      integer = parcel.readInt();
    }
    dog.gender = integer;
    dog.weight = parcel.readString();
    int int2;
    int2 = parcel.readInt();
    Integer integer1;
    if (int2 < 0) {
      integer1 = null;
    }
    else {
      integer1 = parcel.readInt();
    }
    dog.ownerId = integer1;
    dog.breed = parcel.readString();
    dog.vetName = parcel.readString();
    int size1;
    size1 = parcel.readInt();
    ArrayList<java.lang.String> list1;
    if (size1 < 0) {
      list1 = null;
    }
    else {
      list1 = new ArrayList<java.lang.String>(size1);
      for (int i1 = 0; i1 < size1; i1++) {
        java.lang.String string1 = parcel.readString();
        list1.add(string1);
      }
    }
    dog.walkInfoList = list1;
    dog.imageURL = parcel.readString();
    int int3;
    int3 = parcel.readInt();
    Integer integer2;
    if (int3 < 0) {
      integer2 = null;
    }
    else {
      integer2 = parcel.readInt();
    }
    dog.sterile = integer2;
    dog.name = parcel.readString();
    dog.id = parcel.readString();
    dog.age = parcel.readString();
    // Also stores the dog under the key read from the parcel, so a later repeat of that key in the
    // same parcel returns this instance.
    identityMap.put(identity, dog);
    return dog;
  }

  public static final Parcelable.Creator<Dog$$Parcelable> CREATOR = new Parcelable.Creator<Dog$$Parcelable>() {
    @Override
    public Dog$$Parcelable createFromParcel(Parcel parcel) {
      // Each unparcel uses a new collection, mirroring writeToParcel.
      return new Dog$$Parcelable(read(parcel, new IdentityCollection()));
    }

    @Override
    public Dog$$Parcelable[] newArray(int size) {
      return new Dog$$Parcelable[size];
    }
  };
}
