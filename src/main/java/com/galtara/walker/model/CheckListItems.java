/*
 * Serializable value for one checklist entry: an id, its text and whether it is completed. The
 * constructor sets all three once, and all are final.
 */
package com.galtara.walker.model;

import java.io.Serializable;

/**
 * Model for one Check list item
 */

public class CheckListItems implements Serializable {

  public final int id;
  public final String content;
  public final boolean is_completed;

  public CheckListItems(int id, String content, boolean is_completed) {
    this.id = id;
    this.content = content;
    this.is_completed = is_completed;
  }

}
