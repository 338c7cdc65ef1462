/*
 * Reply giving a description, an interval string and a count of recent covers. Success is reported
 * through Succeeds from a primitive flag that is false when the key is missing.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;
import com.galtara.walker.model.ability.Succeeds;

public class Covers implements Succeeds {

  @SerializedName("description")
  public String description;

  @SerializedName("interval")
  public String interval;

  @SerializedName("recent_covers_count")
  public int recentCoversCount;

  public boolean success;

  @Override public boolean isSuccess() {
    return success;
  }
}
