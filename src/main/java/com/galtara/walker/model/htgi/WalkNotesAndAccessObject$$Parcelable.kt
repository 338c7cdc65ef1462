/*
 * Wraps a WalkNotesAndAccessObject so it can travel in an Android Parcel, reading and writing each
 * of its fields by reflection through InjectionUtil. writeToParcel and CREATOR each open a fresh
 * IdentityCollection and hand off to the static write and read. Those two must walk the fields in
 * the same fixed order, because the parcel is purely positional. Each object begins with an int
 * identity; an object met again is written as that identity alone, and the reader returns the
 * instance it already built. OwnerPreferences entries go through their own wrapper and share the
 * same IdentityCollection.
 */
package com.galtara.walker.model.htgi

import android.os.Parcel
import android.os.Parcelable

import com.galtara.walker.model.viewmodel.feedModel.OwnerPreferences
import com.galtara.walker.model.viewmodel.feedModel.`OwnerPreferences$$Parcelable`

import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

import java.util.ArrayList

/**
 * Holds the object to send, which may be null; after createFromParcel it holds the rebuilt object,
 * and getParcel returns it unchanged.
 */
class `WalkNotesAndAccessObject$$Parcelable`(private val walkNotesAndAccessObject: WalkNotesAndAccessObject?) :
    Parcelable, ParcelWrapper<WalkNotesAndAccessObject?> {

    override fun getParcel(): WalkNotesAndAccessObject? {
        return walkNotesAndAccessObject
    }

    /**
     * Zero because the parcel carries only ints and strings, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A new IdentityCollection is made for each call, so nothing from an earlier write carries over into this
        // parcel.
        write(walkNotesAndAccessObject, dest, flags, IdentityCollection())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<`WalkNotesAndAccessObject$$Parcelable`> =
            object : Parcelable.Creator<`WalkNotesAndAccessObject$$Parcelable`> {
                override fun createFromParcel(source: Parcel): `WalkNotesAndAccessObject$$Parcelable` {
                    // Reading also starts a new IdentityCollection, mirroring writeToParcel, so identities
                    // written into this parcel are resolved only against each other.
                    return `WalkNotesAndAccessObject$$Parcelable`(read(source, IdentityCollection()))
                }

                // The slots start as null for the caller to fill.
                override fun newArray(size: Int): Array<`WalkNotesAndAccessObject$$Parcelable`?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Rebuilds one instance from the parcel's current position, or returns the instance
         * already built for a repeated identity. Callers must pass the same IdentityCollection
         * through a whole parcel, or back-references cannot be resolved.
         */
        @JvmStatic
        fun read(parcel: Parcel, identityMap: IdentityCollection): WalkNotesAndAccessObject? {
            // The first int is the identity the writer assigned, and it comes before any field.
            val identity = parcel.readInt()
            // An already known identity is either still being built (a loop) or can be reused
            if (identityMap.containsKey(identity)) {
                // A reserved identity belongs to an instance still being built further up the call
                // stack, so there is no finished object to hand back.
                if (identityMap.isReserved(identity)) {
                    throw ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory."
                    )
                }
                // Otherwise the earlier instance is shared, so two references to one object come
                // back as one object.
                return identityMap.get(identity) as WalkNotesAndAccessObject?
            }
            // Reserving and filling a slot before any field is read registers the empty object
            // early, so nested reads that share this IdentityCollection find it as filled rather
            // than reserved.
            val reservation = identityMap.reserve()
            // Relies on the no-argument constructor; every property is overwritten below, so no
            // default survives a read.
            val entity = WalkNotesAndAccessObject()
            identityMap.put(reservation, entity)
            // Fields are read in exactly the order write emits them. Moving or adding a field on
            // only one side shifts every later value in the parcel.
            InjectionUtil.setField(WalkNotesAndAccessObject::class.java, entity, "zipCode", parcel.readString())
            InjectionUtil.setField(WalkNotesAndAccessObject::class.java, entity, "city", parcel.readString())
            InjectionUtil.setField(WalkNotesAndAccessObject::class.java, entity, "accessMode", parcel.readString())
            InjectionUtil.setField(WalkNotesAndAccessObject::class.java, entity, "lockboxTowerLocation", parcel.readString())
            // A list is a length followed by that many entries. Any negative length means null,
            // while 0 gives an empty list rather than null; for example, ["a", "b"] arrives as 2,
            // "a", "b".
            val accessTipsLength = parcel.readInt()
            val accessTips: ArrayList<String?>?
            if (accessTipsLength < 0) {
                accessTips = null
            } else {
                accessTips = ArrayList(accessTipsLength)
                for (index in 0 until accessTipsLength) {
                    accessTips.add(parcel.readString())
                }
            }
            InjectionUtil.setField(WalkNotesAndAccessObject::class.java, entity, "accessTips", accessTips)
            InjectionUtil.setField(WalkNotesAndAccessObject::class.java, entity, "lockboxTowerInfo", parcel.readString())
            InjectionUtil.setField(WalkNotesAndAccessObject::class.java, entity, "lockboxImage", parcel.readString())
            InjectionUtil.setField(WalkNotesAndAccessObject::class.java, entity, "state", parcel.readString())
            InjectionUtil.setField(WalkNotesAndAccessObject::class.java, entity, "accessNote", parcel.readString())
            val ownerPreferencesLength = parcel.readInt()
            val ownerPreferences: ArrayList<OwnerPreferences?>?
            if (ownerPreferencesLength < 0) {
                ownerPreferences = null
            } else {
                ownerPreferences = ArrayList(ownerPreferencesLength)
                for (index in 0 until ownerPreferencesLength) {
                    // Each element goes through the OwnerPreferences wrapper with the shared
                    // identityMap, so an element written twice comes back as a single shared
                    // instance.
                    ownerPreferences.add(`OwnerPreferences$$Parcelable`.read(parcel, identityMap))
                }
            }
            InjectionUtil.setField(WalkNotesAndAccessObject::class.java, entity, "ownerPreferences", ownerPreferences)
            InjectionUtil.setField(WalkNotesAndAccessObject::class.java, entity, "walkNotes", parcel.readString())
            InjectionUtil.setField(WalkNotesAndAccessObject::class.java, entity, "gateNote", parcel.readString())
            // A negative marker means the value is null, otherwise the value follows
            val walkTypeId: Int? = if (parcel.readInt() < 0) null else parcel.readInt()
            InjectionUtil.setField(WalkNotesAndAccessObject::class.java, entity, "walkTypeId", walkTypeId)
            val triggersTipsLength = parcel.readInt()
            val triggersTips: ArrayList<String?>?
            if (triggersTipsLength < 0) {
                triggersTips = null
            } else {
                triggersTips = ArrayList(triggersTipsLength)
                for (index in 0 until triggersTipsLength) {
                    triggersTips.add(parcel.readString())
                }
            }
            InjectionUtil.setField(WalkNotesAndAccessObject::class.java, entity, "triggersTips", triggersTips)
            val generalTipsLength = parcel.readInt()
            val generalTips: ArrayList<String?>?
            if (generalTipsLength < 0) {
                generalTips = null
            } else {
                generalTips = ArrayList(generalTipsLength)
                for (index in 0 until generalTipsLength) {
                    generalTips.add(parcel.readString())
                }
            }
            InjectionUtil.setField(WalkNotesAndAccessObject::class.java, entity, "generalTips", generalTips)
            InjectionUtil.setField(WalkNotesAndAccessObject::class.java, entity, "apt", parcel.readString())
            InjectionUtil.setField(WalkNotesAndAccessObject::class.java, entity, "overnightDogNotes", parcel.readString())
            InjectionUtil.setField(WalkNotesAndAccessObject::class.java, entity, "gateCode", parcel.readString())
            InjectionUtil.setField(WalkNotesAndAccessObject::class.java, entity, "accessLockBoxCode", parcel.readString())
            InjectionUtil.setField(WalkNotesAndAccessObject::class.java, entity, "trainingNotes", parcel.readString())
            // Uses the same marker scheme as walkTypeId: a stored 3 arrives as 1 then 3, and null
            // arrives as a lone -1. The value int is read only when the marker is non-negative.
            val hasPickupAndDropoff: Int? = if (parcel.readInt() < 0) null else parcel.readInt()
            InjectionUtil.setField(WalkNotesAndAccessObject::class.java, entity, "hasPickupAndDropoff", hasPickupAndDropoff)
            InjectionUtil.setField(WalkNotesAndAccessObject::class.java, entity, "lockboxTowerSlot", parcel.readString())
            InjectionUtil.setField(WalkNotesAndAccessObject::class.java, entity, "lockboxTowerDoorCode", parcel.readString())
            InjectionUtil.setField(WalkNotesAndAccessObject::class.java, entity, "ownerAddress", parcel.readString())
            val parkingTipsLength = parcel.readInt()
            // This starts from null instead of using the if/else form above, but it decodes the
            // same length-prefixed layout.
            var parkingTips: ArrayList<String?>? = null
            if (parkingTipsLength >= 0) {
                parkingTips = ArrayList(parkingTipsLength)
                for (index in 0 until parkingTipsLength) {
                    parkingTips.add(parcel.readString())
                }
            }
            InjectionUtil.setField(WalkNotesAndAccessObject::class.java, entity, "parkingTips", parkingTips)
            // Stores the entity under the identity read from the parcel, so a later occurrence of
            // that identity returns this object.
            identityMap.put(identity, entity)
            return entity
        }

        /**
         * Appends the instance at the parcel's current position. The IdentityCollection must be
         * the one used for the whole parcel, so that a repeated object is written in full only
         * once.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun write(instance: WalkNotesAndAccessObject?, parcel: Parcel, flags: Int, identityMap: IdentityCollection) {
            // getKey gives -1 for an instance not yet written into this parcel. A known instance
            // is written as its identity alone, with no fields, and read turns that identity back
            // into the shared object.
            val identity = identityMap.getKey(instance)
            if (identity != -1) {
                parcel.writeInt(identity)
            } else {
                // put assigns a new identity and writes it before the fields, so read can register
                // the object before it reads them.
                parcel.writeInt(identityMap.put(instance))
                // From here each field is written in the order read expects, so any change to the
                // order or to the set of fields must be made in read as well.
                parcel.writeString(
                    InjectionUtil.getField(String::class.java, WalkNotesAndAccessObject::class.java, instance, "zipCode") as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(String::class.java, WalkNotesAndAccessObject::class.java, instance, "city") as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(String::class.java, WalkNotesAndAccessObject::class.java, instance, "accessMode") as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        WalkNotesAndAccessObject::class.java,
                        instance,
                        "lockboxTowerLocation"
                    ) as String?
                )
                // A null list is written as -1 alone. Otherwise the size comes first, then each
                // element; null elements are kept, since writeString accepts null.
                if (InjectionUtil.getField(InjectionUtil.GenericType<Any>(), WalkNotesAndAccessObject::class.java, instance, "accessTips") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(
                        (InjectionUtil.getField(InjectionUtil.GenericType<Any>(), WalkNotesAndAccessObject::class.java, instance, "accessTips") as ArrayList<*>)
                            .size
                    )
                    for (item in InjectionUtil.getField(
                        InjectionUtil.GenericType<Any>(),
                        WalkNotesAndAccessObject::class.java,
                        instance,
                        "accessTips"
                    ) as ArrayList<String?>) {
                        parcel.writeString(item)
                    }
                }
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        WalkNotesAndAccessObject::class.java,
                        instance,
                        "lockboxTowerInfo"
                    ) as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(String::class.java, WalkNotesAndAccessObject::class.java, instance, "lockboxImage") as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(String::class.java, WalkNotesAndAccessObject::class.java, instance, "state") as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(String::class.java, WalkNotesAndAccessObject::class.java, instance, "accessNote") as String?
                )
                if (InjectionUtil.getField(InjectionUtil.GenericType<Any>(), WalkNotesAndAccessObject::class.java, instance, "ownerPreferences") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(
                        (InjectionUtil.getField(
                            InjectionUtil.GenericType<Any>(),
                            WalkNotesAndAccessObject::class.java,
                            instance,
                            "ownerPreferences"
                        ) as ArrayList<*>).size
                    )
                    for (item in InjectionUtil.getField(
                        InjectionUtil.GenericType<Any>(),
                        WalkNotesAndAccessObject::class.java,
                        instance,
                        "ownerPreferences"
                    ) as ArrayList<OwnerPreferences?>) {
                        // Passing the shared identityMap means an OwnerPreferences object
                        // referenced more than once is written in full only the first time.
                        `OwnerPreferences$$Parcelable`.write(item, parcel, flags, identityMap)
                    }
                }
                parcel.writeString(
                    InjectionUtil.getField(String::class.java, WalkNotesAndAccessObject::class.java, instance, "walkNotes") as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(String::class.java, WalkNotesAndAccessObject::class.java, instance, "gateNote") as String?
                )
                // Nullable ints use a marker: -1 for null, or 1 followed by the value. For
                // example, a walkTypeId of 7 is written as 1, 7.
                if (InjectionUtil.getField(Int::class.javaObjectType, WalkNotesAndAccessObject::class.java, instance, "walkTypeId") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(
                        InjectionUtil.getField(
                            Int::class.javaObjectType,
                            WalkNotesAndAccessObject::class.java,
                            instance,
                            "walkTypeId"
                        ) as Int
                    )
                }
                if (InjectionUtil.getField(InjectionUtil.GenericType<Any>(), WalkNotesAndAccessObject::class.java, instance, "triggersTips") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(
                        (InjectionUtil.getField(InjectionUtil.GenericType<Any>(), WalkNotesAndAccessObject::class.java, instance, "triggersTips") as ArrayList<*>)
                            .size
                    )
                    for (item in InjectionUtil.getField(
                        InjectionUtil.GenericType<Any>(),
                        WalkNotesAndAccessObject::class.java,
                        instance,
                        "triggersTips"
                    ) as ArrayList<String?>) {
                        parcel.writeString(item)
                    }
                }
                if (InjectionUtil.getField(InjectionUtil.GenericType<Any>(), WalkNotesAndAccessObject::class.java, instance, "generalTips") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(
                        (InjectionUtil.getField(InjectionUtil.GenericType<Any>(), WalkNotesAndAccessObject::class.java, instance, "generalTips") as ArrayList<*>)
                            .size
                    )
                    for (item in InjectionUtil.getField(
                        InjectionUtil.GenericType<Any>(),
                        WalkNotesAndAccessObject::class.java,
                        instance,
                        "generalTips"
                    ) as ArrayList<String?>) {
                        parcel.writeString(item)
                    }
                }
                parcel.writeString(
                    InjectionUtil.getField(String::class.java, WalkNotesAndAccessObject::class.java, instance, "apt") as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        WalkNotesAndAccessObject::class.java,
                        instance,
                        "overnightDogNotes"
                    ) as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(String::class.java, WalkNotesAndAccessObject::class.java, instance, "gateCode") as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        WalkNotesAndAccessObject::class.java,
                        instance,
                        "accessLockBoxCode"
                    ) as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(String::class.java, WalkNotesAndAccessObject::class.java, instance, "trainingNotes") as String?
                )
                if (InjectionUtil.getField(
                        Int::class.javaObjectType,
                        WalkNotesAndAccessObject::class.java,
                        instance,
                        "hasPickupAndDropoff"
                    ) == null
                ) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(
                        InjectionUtil.getField(
                            Int::class.javaObjectType,
                            WalkNotesAndAccessObject::class.java,
                            instance,
                            "hasPickupAndDropoff"
                        ) as Int
                    )
                }
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        WalkNotesAndAccessObject::class.java,
                        instance,
                        "lockboxTowerSlot"
                    ) as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(
                        String::class.java,
                        WalkNotesAndAccessObject::class.java,
                        instance,
                        "lockboxTowerDoorCode"
                    ) as String?
                )
                parcel.writeString(
                    InjectionUtil.getField(String::class.java, WalkNotesAndAccessObject::class.java, instance, "ownerAddress") as String?
                )
                // parkingTips is the last field, matching the last step read takes before it
                // stores the identity.
                if (InjectionUtil.getField(InjectionUtil.GenericType<Any>(), WalkNotesAndAccessObject::class.java, instance, "parkingTips") == null) {
                    parcel.writeInt(-1)
                } else {
                    parcel.writeInt(
                        (InjectionUtil.getField(InjectionUtil.GenericType<Any>(), WalkNotesAndAccessObject::class.java, instance, "parkingTips") as ArrayList<*>)
                            .size
                    )
                    for (item in InjectionUtil.getField(
                        InjectionUtil.GenericType<Any>(),
                        WalkNotesAndAccessObject::class.java,
                        instance,
                        "parkingTips"
                    ) as ArrayList<String?>) {
                        parcel.writeString(item)
                    }
                }
            }
        }
    }
}
