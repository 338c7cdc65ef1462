/*
 * Response carrying a success flag, a token string and a walker id string.
 */
package com.galtara.walker.model;

public class JwtTokenResponse {

  public Boolean success;
  public String token;
  public String walkerID;

  public JwtTokenResponse() {
  }

}
