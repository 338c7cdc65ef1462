/*
 * Reply holding a success flag and a list of Note entries.
 */
package com.galtara.walker.model;

import com.galtara.walker.model.ability.Succeeds;

import java.util.List;

public class WalkNotes implements Succeeds {
    public boolean success;
    public List<Note> notes;

    @Override
    public boolean isSuccess() {
        return success;
    }
}
