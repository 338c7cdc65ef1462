/*
 * Mutable latitude and longitude pair of doubles, both zero until assigned.
 */
package com.galtara.walker.model;

public class Location {

  public double latitude;
  public double longitude;

  public Location() {
  }
}
