/*
 * Gson reply listing a walker's earning periods, each with start, end and pay dates as strings, an
 * exact BigDecimal amount, and a status string alongside three STATUS constants.
 */
package com.galtara.walker.model;

import java.math.BigDecimal;
import java.util.List;

public class StripeEarningPeriodResponse {
  public Boolean success;
  public List<EarningPeriod> data;

  public static class EarningPeriod {
    public static final String STATUS_PENDING = "pending";
    public static final String STATUS_COMPLETE = "complete";
    public static final String STATUS_CURRENT = "current";

    public Integer walker_id;
    public String start_date;
    public String end_date;
    public String pay_date;
    public BigDecimal amount;
    public String status;
  }
}
