/*
 * Contacts listed under one first-letter key. Groups sort by that key using String.compareTo.
 */
package com.galtara.walker.model;

import java.util.List;

public class ContactGroup implements Comparable<ContactGroup> {

  public String firstLetterKey;
  public List<Contact> contactsList;

  @Override
  public int compareTo(ContactGroup another) {
    return firstLetterKey.compareTo(another.firstLetterKey);
  }
}
