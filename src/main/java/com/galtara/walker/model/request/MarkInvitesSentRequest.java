/*
 * Holds an id, a source string and a list of contact ids, assigned as given; the list is the one
 * constructor argument not marked non-null.
 */
package com.galtara.walker.model.request;

import androidx.annotation.NonNull;

import java.util.List;

public class MarkInvitesSentRequest {
    public String id;
    public List<Long> contact_ids;
    public String source;

    public MarkInvitesSentRequest(@NonNull String id, List<Long> contact_ids, @NonNull String source) {
        this.id = id;
        this.contact_ids = contact_ids;
        this.source = source;
    }
}
