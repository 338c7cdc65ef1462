/*
 * Reply listing several walks as WalkData records alongside a success flag.
 */
package com.galtara.walker.model;

import java.util.List;

public class Walks {
    public boolean success;
    public List<Walk.WalkData> walks;
}
