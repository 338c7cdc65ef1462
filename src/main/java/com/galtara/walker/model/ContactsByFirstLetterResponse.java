/*
 * Gson model of a contacts reply: a success flag and a list of maps, each keyed by a string and
 * holding lists of ServerContact. Its fields keep the server's snake_case names, so Gson matches
 * the JSON keys without annotations. Both toString methods exist for logging and debugging.
 */
package com.galtara.walker.model;

import com.galtara.walker.model.ability.Succeeds;

import java.util.List;
import java.util.Map;

public class ContactsByFirstLetterResponse implements Succeeds {

  public Boolean success;

  /**
   * Each list element is a map from a string key to the contacts under it. toString labels this
   * field letterIndexList.
   */
  public List<Map<String, List<ServerContact> >> contacts;

  /**
   * success is a boxed Boolean, so Boolean.TRUE.equals treats a missing or null flag as failure
   * instead of throwing when it is unboxed.
   */
  @Override public boolean isSuccess() {
    return Boolean.TRUE.equals(success);
  }

  @Override public String toString() {
    return "ContactsByFirstLetterResponse{" +
        "success=" + success +
        ", letterIndexList=" + contacts +
        '}';
  }

  /**
   * A contact as the server sends it. Gson matches each field by its exact name, because this
   * class has no annotations.
   */
  public static class ServerContact {
    public boolean is_suggested;
    public boolean is_invited;
    public long id;
    public String first_name;
    public String last_name;
    public String company;
    public String region_name;
    public List<String> phone_numbers;
    public List<String> email_addresses;
    public String invite_method;
    public String invite_email;
    public String invite_phone;
    public List<Boolean> is_shared;
    public boolean is_invited_autumn_2017_promo;
    public boolean is_self;
    public boolean is_customer;

    /**
     * These four camelCase flags match no snake_case key, so they stay false after parsing unless
     * the JSON uses these exact names.
     */
    public boolean isTrustedContact;
    public boolean isLastTrustedContact;
    public boolean isEditModeEnabled;
    public boolean isSelectedItem;

    /**
     * Prints every field except the four camelCase flags above.
     */
    @Override public String toString() {
      return "ServerContact{" +
          "id=" + id +
          ", first_name='" + first_name + '\'' +
          ", last_name='" + last_name + '\'' +
          ", company='" + company + '\'' +
          ", region_name='" + region_name + '\'' +
          ", phone_numbers=" + phone_numbers +
          ", email_addresses=" + email_addresses +
          ", invite_method='" + invite_method + '\'' +
          ", invite_email='" + invite_email + '\'' +
          ", invite_phone='" + invite_phone + '\'' +
          ", is_suggested='" + is_suggested + '\'' +
          ", is_invited='" + is_invited + '\'' +
          ", is_customer='" + is_customer + '\'' +
          ", is_self='" + is_self + '\'' +
          ", is_shared=" + is_shared +
          ", is_invited_autumn_2017_promo=" + is_invited_autumn_2017_promo +
          '}';
    }
  }
}
