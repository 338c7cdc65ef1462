/*
 * Generic success reply; error_code starts at Integer.MAX_VALUE rather than 0 until a response
 * sets it.
 */
package com.galtara.walker.model;

public class Success {
  public boolean success;
  public String error;
  public int error_code = Integer.MAX_VALUE;
}
