/*
 * Reply carrying a contact string, with success reported through Succeeds.
 */
package com.galtara.walker.model;

import com.galtara.walker.model.ability.Succeeds;

public class ContactInfo implements Succeeds {

  @Override public boolean isSuccess() {
    return success;
  }

  public boolean success;
  public String contact;
}
