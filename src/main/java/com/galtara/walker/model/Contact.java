/*
 * Gson model of one of the walker's contacts, holding names, company, region, lists of phones and
 * emails, invite details and two flags. It is Serializable, so a whole Contact can be stored or
 * passed where Java serialization is used.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Representation of one of the walker's contacts
 */
public class Contact implements Serializable {

  public static final String JSON_ID = "id";
  public static final String JSON_FIRST_NAME = "first_name";
  public static final String JSON_LAST_NAME = "last_name";
  public static final String JSON_COMPANY = "company";
  public static final String JSON_REGION_NAME = "region_name";
  public static final String JSON_PHONE_NUMBERS = "phone_numbers";
  public static final String JSON_EMAIL_ADDRESSES = "email_addresses";
  public static final String JSON_INVITE_METHOD = "invite_method";
  public static final String JSON_INVITE_EMAIL = "invite_email";
  public static final String JSON_INVITE_PHONE = "invite_phone";
  public static final String JSON_IS_SUGGESTED = "is_suggested";
  public static final String JSON_IS_INVITED = "is_invited";

  /**
   * A primitive long, so an id missing from the JSON leaves 0 rather than null.
   */
  @SerializedName(JSON_ID)
  public long id;

  @SerializedName(JSON_FIRST_NAME)
  public String firstName;

  @SerializedName(JSON_LAST_NAME)
  public String lastName;

  @SerializedName(JSON_COMPANY)
  public String company;

  @SerializedName(JSON_REGION_NAME)
  public String regionName;

  /**
   * Both lists stay null, not empty, when their keys are absent.
   */
  @SerializedName(JSON_PHONE_NUMBERS)
  public List<String> phoneNumbers;

  @SerializedName(JSON_EMAIL_ADDRESSES)
  public List<String> emailAddresses;

  @SerializedName(JSON_INVITE_METHOD)
  public String inviteMethod;

  @SerializedName(JSON_INVITE_EMAIL)
  public String inviteEmail;

  @SerializedName(JSON_INVITE_PHONE)
  public String invitePhone;

  /**
   * The two primitive flags default to false when their keys are missing from the JSON.
   */
  @SerializedName(JSON_IS_SUGGESTED)
  public boolean isSuggested;

  @SerializedName(JSON_IS_INVITED)
  public boolean isInvited;
}
