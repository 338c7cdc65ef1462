/*
 * Gson-mapped note record. The constructor fills in the owner, walker, content and a nested
 * Attributes holding the tag and walk id. The id, priority and timestamps stay null until a server
 * response sets them.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;

public class Note {

    @SerializedName("content")
    public String content;

    @SerializedName("created")
    public Integer created;

    @SerializedName("owner_id")
    public Integer ownerId;

    @SerializedName("id")
    public Integer id;

    @SerializedName("walker_id")
    public Integer walkerId;

    @SerializedName("attributes")
    public Attributes attributes;

    @SerializedName("priority")
    public Integer priority;

    @SerializedName("updated")
    public Integer updated;

    /**
     * Attributes is created here before tag and walkId are set, because a new note has no nested
     * object yet.
     */
    public Note(String walkId, int ownerId, int walkerId, String content, String tag) {
        this.ownerId = ownerId;
        this.content = content;
        this.walkerId = walkerId;
        attributes = new Attributes();
        attributes.tag = tag;
        attributes.walkId = walkId;
    }

    /**
     * Non-static inner class, so every instance belongs to an enclosing Note; the constructor
     * builds it through this.
     */
    public class Attributes {

        @SerializedName("walk_id")
        public String walkId;

        @SerializedName("tag")
        public String tag;
    }
}
