/*
 * Wraps an OwnersItem so it can travel in an Android Parcel, with static read and write methods
 * doing the field-by-field work. write emits an identity int and, the first time it sees an
 * object, that object's fields in a fixed order; read consumes the same order, so the two methods
 * must change together. An IdentityCollection shared across one parcel lets an object that was
 * already written be sent again as only its id. Nested dogs go through Dog$$Parcelable with the
 * same collection, so owners and dogs share one id space.
 */
package com.galtara.walker.model

import android.os.Parcel
import android.os.Parcelable
import org.parceler.IdentityCollection
import org.parceler.InjectionUtil
import org.parceler.ParcelWrapper
import org.parceler.ParcelerRuntimeException

public class `OwnersItem$$Parcelable`(
        private val parcel: OwnersItem
) : Parcelable, ParcelWrapper<OwnersItem> {
        override fun getParcel(): OwnersItem {
                return parcel
        }
  
        override fun describeContents(): Int {
                return 0
        }
  
        /**
         * Each top-level write starts a fresh IdentityCollection, so ids and back-references span
         * only the objects reached from this one owner.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
                `OwnersItem$$Parcelable`.write(parcel, dest, flags, IdentityCollection())
        }
  
        public companion object {
                @JvmField
                public val CREATOR: Parcelable.Creator<`OwnersItem$$Parcelable`> = object : Parcelable.Creator<`OwnersItem$$Parcelable`>{
                        override fun createFromParcel(source: Parcel): `OwnersItem$$Parcelable` {
                                // Uses a new IdentityCollection to match the fresh one
                                // writeToParcel starts, so the ids read here line up with the ids
                                // written there.
                                return `OwnersItem$$Parcelable`(`OwnersItem$$Parcelable`.read(source, IdentityCollection()))
                        }
  
                        override fun newArray(size: Int): Array<`OwnersItem$$Parcelable`?> {
                                return arrayOfNulls(size)
                        }
                }
  
                @JvmStatic
                public fun read(parcel: Parcel, identityMap: IdentityCollection): OwnersItem {
                        // The first int is the writer's identity: either a back-reference to an
                        // object read earlier in this parcel, or the id of a new object whose
                        // fields follow.
                        val identity: Int = parcel.readInt()
                        if(identityMap.containsKey(identity)) {
                                // an id still reserved means the object is referenced while it is being built
                                if(identityMap.isReserved(identity)) {
                                        throw ParcelerRuntimeException(
                                                """An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.""")
                                }
                                else {
                                        // For a back-reference no field data follows in the
                                        // stream, so the cached instance is returned and nothing
                                        // more is read.
                                        return identityMap.get<OwnersItem>(identity)
                                }
                        }
                        else {
                                // Reserves a slot and fills it at once with the empty owner, so a
                                // nested Dog that refers back to this owner gets this instance
                                // instead of the loop error, provided the slot matches the
                                // identity read above.
                                val reservation: Int = identityMap.reserve()
                                val ownersItem: OwnersItem = OwnersItem()
                                identityMap.put(reservation,ownersItem)
                                var dogList: List<Dog>? = null
                                // A size of -1 marks a null dogList as written by write; a size of
                                // 0 gives an empty list, not null.
                                val size: Int = parcel.readInt()
                                if(size < 0) {
                                        dogList = null
                                }
                                else {
                                        val dogs = ArrayList<Dog>(size)
                                        var index: Int = 0
                                        while(index < size) {
                                                // Each dog shares identityMap, so a dog that
                                                // appeared earlier in this parcel comes back as the
                                                // same object.
                                                dogs.add(`Dog$$Parcelable`.read(parcel, identityMap))
                                                index = index.inc()
                                        }
                                        dogList = dogs
                                }
                                // Fields are set by name through reflection, so this string must
                                // follow any rename of the property in OwnersItem.
                                InjectionUtil.setField(OwnersItem::class.java ,ownersItem,"dogList",dogList)
                                var latitude: Double? = null
                                // A negative flag means null and any other value means a double
                                // follows; the flag is consumed either way.
                                if(parcel.readInt() < 0) {
                                        latitude = null
                                }
                                else {
                                        latitude = parcel.readDouble()
                                }
                                InjectionUtil.setField(OwnersItem::class.java ,ownersItem,"latitude",latitude)
                                var id: Int? = null
                                if(parcel.readInt() < 0) {
                                        id = null
                                }
                                else {
                                        id = parcel.readInt()
                                }
                                InjectionUtil.setField(OwnersItem::class.java ,ownersItem,"id",id)
                                var reportingId: String? = null
                                // There is no flag int here: reportingId uses the parcel's own
                                // nullable string encoding, matching the plain writeString in
                                // write.
                                reportingId = parcel.readString()
                                InjectionUtil.setField(OwnersItem::class.java ,ownersItem,"reportingId",reportingId)
                                var longitude: Double? = null
                                if(parcel.readInt() < 0) {
                                        longitude = null
                                }
                                else {
                                        longitude = parcel.readDouble()
                                }
                                InjectionUtil.setField(OwnersItem::class.java ,ownersItem,"longitude",longitude)
                                // Also stores the object under the writer's identity, so later
                                // back-references carrying that id resolve to it.
                                identityMap.put(identity,ownersItem)
                                return ownersItem
                        }
                }
  
                @JvmStatic
                public fun write(ownersItem: OwnersItem, parcel: Parcel, flags: Int, idMap: IdentityCollection): Unit {
                        // getKey returns -1 for an object not yet written to this collection;
                        // otherwise only its id is sent, and read returns the cached copy.
                        val existingId: Int = idMap.getKey(ownersItem)
                        if(existingId != -1) {
                                parcel.writeInt(existingId)
                        }
                        else {
                                // put assigns a new id. For an owner with two dogs, no latitude,
                                // id 7 and no longitude, the stream becomes newId, 2, both dogs,
                                // -1, 1, 7, the reportingId string, -1.
                                val newId: Int = idMap.put(ownersItem)
                                parcel.writeInt(newId)
                                // A null dogList is written as size -1, and read turns any
                                // negative size back into null.
                                if(InjectionUtil.getField(InjectionUtil.GenericType<List<Dog>>(),OwnersItem::class.java ,ownersItem,"dogList") == null) {
                                        parcel.writeInt(-1)
                                }
                                else {
                                        parcel.writeInt(((InjectionUtil.getField(InjectionUtil.GenericType<List<Dog>>(),OwnersItem::class.java,ownersItem,"dogList")) as List<Dog>).size)
                                        for(dog: Dog in ((InjectionUtil.getField(InjectionUtil.GenericType<List<Dog>>(),OwnersItem::class.java,ownersItem,"dogList")) as List<Dog>)) {
                                                `Dog$$Parcelable`.write(dog, parcel, flags, idMap)
                                        }
                                }
                                if(InjectionUtil.getField(Double::class.javaObjectType,OwnersItem::class.java ,ownersItem,"latitude") == null) {
                                        parcel.writeInt(-1)
                                }
                                else {
                                        // 1 flags a present value; read only tests for a negative
                                        // flag, so the exact positive value does not matter.
                                        parcel.writeInt(1)
                                        parcel.writeDouble(InjectionUtil.getField(Double::class.javaObjectType,OwnersItem::class.java,ownersItem,"latitude") as kotlin.Double)
                                }
                                if(InjectionUtil.getField(Int::class.javaObjectType,OwnersItem::class.java ,ownersItem,"id") == null) {
                                        parcel.writeInt(-1)
                                }
                                else {
                                        parcel.writeInt(1)
                                        parcel.writeInt(InjectionUtil.getField(Int::class.javaObjectType,OwnersItem::class.java,ownersItem,"id") as Int)
                                }
                                parcel.writeString((InjectionUtil.getField(String::class.java,OwnersItem::class.java,ownersItem,"reportingId")) as String?)
                                if(InjectionUtil.getField(Double::class.javaObjectType,OwnersItem::class.java ,ownersItem,"longitude") == null) {
                                        parcel.writeInt(-1)
                                }
                                else {
                                        parcel.writeInt(1)
                                        parcel.writeDouble(InjectionUtil.getField(Double::class.javaObjectType,OwnersItem::class.java,ownersItem,"longitude") as kotlin.Double)
                                }
                        }
                }
        }
}
