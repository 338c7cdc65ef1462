package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;

/**
 * error_code is a primitive int, so it reads 0 when the server leaves it out.
 */
public class CancelPendingWalkResponse {

  // Server successful/unsuccessful status
  @SerializedName("success")
  public Boolean success;

  // Error description
  @SerializedName("error")
  public String error;

  // Error code
  @SerializedName("error_code")
  public int error_code;
}
