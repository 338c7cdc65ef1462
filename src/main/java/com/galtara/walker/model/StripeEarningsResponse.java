/*
 * Gson reply listing individual earnings, each with dog, walk and walker details, a BigDecimal
 * amount and descriptive text; Earning adds a readable toString.
 */
package com.galtara.walker.model;

import java.math.BigDecimal;
import java.util.List;

public class StripeEarningsResponse {
  public Boolean success;
  public List<Earning> data;

  public static final class Earning {
    public String image;
    public String date;
    public String type;
    public String service_type;
    public String bonus_type;
    public String dog_name;
    public BigDecimal amount;
    public Integer walk_id;
    public Integer walker_id;
    public String description;
    public String display_name;

    /**
     * Wraps every String field in single quotes and leaves amount and the ids bare, so a missing
     * dog name prints as dog_name='null' while a missing amount prints as amount=null.
     */
    @Override
    public String toString() {
      return "Earning{" +
          "image='" + image + '\'' +
          ", date='" + date + '\'' +
          ", type='" + type + '\'' +
          ", service_type='" + service_type + '\'' +
          ", bonus_type='" + bonus_type + '\'' +
          ", dog_name='" + dog_name + '\'' +
          ", amount=" + amount +
          ", walk_id=" + walk_id +
          ", walker_id=" + walker_id +
          ", description='" + description + '\'' +
          ", display_name='" + display_name + '\'' +
          '}';
    }
  }

}
