/*
 * Holds walk notes, access and gate codes, lockbox tower details, four tip lists, address parts
 * and owner preferences, with a default for every property. Since every parameter has a default,
 * Kotlin provides a no-argument constructor; the Parceler wrapper calls it and then sets each
 * property by name.
 */
package com.galtara.walker.model.htgi

import com.galtara.walker.model.viewmodel.feedModel.OwnerPreferences

import java.util.ArrayList

import org.parceler.Parcel

/**
 * Renaming a property breaks the wrapper, which reads and writes each property by its string name.
 */
@Parcel
data class WalkNotesAndAccessObject(

    // PETNOTES
    var walkNotes: String = "",

    // ACCESS
    var gateCode: String = "",
    var gateNote: String = "",
    var accessMode: String = "",
    var accessNote: String = "",
    var accessLockBoxCode: String = "",

    // TIPS
    var parkingTips: ArrayList<String> = arrayListOf(),
    var accessTips: ArrayList<String> = arrayListOf(),
    var triggersTips: ArrayList<String> = arrayListOf(),
    var generalTips: ArrayList<String> = arrayListOf(),

    // LOCKBOX TOWER
    var lockboxTowerInfo: String = "",
    var lockboxTowerLocation: String = "",
    var lockboxTowerDoorCode: String = "",
    var lockboxTowerSlot: String = "",
    var lockboxImage: String = "",

    var trainingNotes: String = "",
    var overnightDogNotes: String = "",
    var walkTypeId: Int? = null,

    // ADDRESS
    var ownerAddress: String? = null,
    var city: String? = null,
    var state: String? = null,
    var zipCode: String? = null,
    var apt: String = "",

    var hasPickupAndDropoff: Int? = 0,
    var ownerPreferences: ArrayList<OwnerPreferences> = arrayListOf()
)
