/*
 * Gson model tying a nested Dog to one sitting, with the dog's id and name and free-text notes on
 * favorites, health, sleep and walk times.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;

public class CurrentDog {

  @SerializedName("dog")
  public Dog dog;

  /**
   * The ids are boxed Integers, so each stays null rather than 0 when its key is absent.
   */
  @SerializedName("dog_id")
  public Integer dogId;

  @SerializedName("dog_name")
  public String dogName;

  @SerializedName("favorite_notes")
  public String favoriteNotes;

  @SerializedName("health_notes")
  public String healthNotes;

  @SerializedName("id")
  public Integer id;

  @SerializedName("sitting_id")
  public Integer sittingId;

  @SerializedName("sleep_notes")
  public String sleepNotes;

  @SerializedName("walk_times_notes")
  public String walkTimesNotes;
}
