/*
 * Immutable checklist reply holding whether a checklist exists, whether it was submitted, its
 * items and a reason it is incomplete, all set once in the constructor; Serializable lets it be
 * stored whole.
 */
package com.galtara.walker.model;

import com.galtara.walker.model.ability.Succeeds;

import java.io.Serializable;
import java.util.List;

public class WalkChecklistResponse implements Serializable, Succeeds {

    public final boolean success;
    public final boolean has_checklist;
    public final boolean is_submitted;
    public final List<CheckListItems> checklist_items;
    public final String reason_incomplete;

    public WalkChecklistResponse(final boolean success, final boolean has_checklist, final boolean is_submitted, final List<CheckListItems> checklistItems, final String reason_incomplete) {
        this.success = success;
        this.has_checklist = has_checklist;
        this.is_submitted = is_submitted;
        this.checklist_items = checklistItems;
        this.reason_incomplete = reason_incomplete;
    }

    @Override
    public boolean isSuccess() {
        // Counts as success only when both flags are true, so success with is_submitted false
        // still reports failure.
        return success && is_submitted;
    }
}
