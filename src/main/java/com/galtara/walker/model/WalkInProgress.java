/*
 * Reply describing the walk under way: ids, its date and start values as raw strings, requested
 * add-ons, dog and owner contact details, and whether and since when the walk may be extended.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;
import com.galtara.walker.model.ability.Succeeds;

import java.util.List;

public class WalkInProgress implements Succeeds {

    @SerializedName("success")
    public Boolean success;
    @SerializedName("walk_id")
    public String walkId;
    @SerializedName("walk_date")
    public String walkDate;
    /**
     * A primitive, so a missing walk_type_id reads as 0.
     */
    @SerializedName("walk_type_id")
    public int walkTypeId;
    @SerializedName("walk_addons_requested")
    public List<Extension> walkAddonsRequested = null;
    @SerializedName("walk_start")
    public String walkStart;
    @SerializedName("walk_started")
    public String walkStarted;
    @SerializedName("dog_id")
    public String dogId;
    @SerializedName("dog_name")
    public String dogName;
    @SerializedName("picture")
    public String picture;
    @SerializedName("first_name")
    public String firstName;
    @SerializedName("last_name")
    public String lastName;
    @SerializedName("email")
    public String email;
    @SerializedName("phone")
    public String phone;
    /**
     * Boxed, so null means the key was absent, which is distinct from false.
     */
    @SerializedName("walk_is_extensible")
    public Boolean walkIsExtensible;
    @SerializedName("walk_made_extensible_at")
    public String walkMadeExtensibleAt;

    @Override
    public boolean isSuccess() {
        // A null or absent success counts as failure and does not throw on unboxing.
        return Boolean.TRUE.equals(success);
    }
}
