/*
 * Gson model of a walk, holding pay, tip, status-flag and timing fields. Most values stay as the
 * strings received, including the is_* flags and amounts, so no numeric or boolean conversion
 * happens here. The fields declared as Date depend on how the Gson instance in use parses dates.
 * walkEnd and walkStart stay strings, and the two getters turn them into Date on demand with the
 * fixed pattern yyyy-MM-dd HH:mm:ss, returning null when parsing fails.
 */
package com.galtara.walker.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

public class CoverableWalk {

  @SerializedName("amount")
  public String amount;

  @SerializedName("amount_unpaid")
  public String amountUnpaid;

  @SerializedName("bonus_pay")
  public String bonusPay;

  @SerializedName("cancel_fee")
  public String cancelFee;

  @SerializedName("cancel_fee_unpaid")
  public String cancelFeeUnpaid;

  @SerializedName("card_payment")
  public String cardPayment;

  /**
   * Declared as Date, unlike walkEnd and walkStart, so the format of this key must suit the Gson
   * instance's date parsing. The same holds for lastReminded, createdAt, updatedAt, cancelledAt,
   * walkStarted, walkCompleted and walkEngaged.
   */
  @SerializedName("date")
  public Date date;

  @SerializedName("distance")
  public String distance;

  @SerializedName("dog_count")
  public String dogCount;

  @SerializedName("dog_id")
  public String dogId;

  @SerializedName("id")
  public String id;

  /**
   * These flags are kept as raw strings, so whatever text the server sends for true or false
   * reaches callers unchanged.
   */
  @SerializedName("is_aborted")
  public String isAborted;

  @SerializedName("is_auto_completed")
  public String isAutoCompleted;

  @SerializedName("is_balance_forgiven")
  public String isBalanceForgiven;

  @SerializedName("is_balance_forgiven_tip")
  public String isBalanceForgivenTip;

  @SerializedName("is_cancelled")
  public String isCancelled;

  @SerializedName("is_completed")
  public String isCompleted;

  @SerializedName("is_confirmed")
  public String isConfirmed;

  @SerializedName("is_dog_wearing_bandana")
  public String isDogWearingBandana;

  @SerializedName("is_dog_rated")
  public String isDogRated;

  @SerializedName("is_owner_charged_cancel_fee")
  public String isOwnerChargedCancelFee;

  @SerializedName("is_door_locked")
  public String isDoorLocked;

  @SerializedName("is_engaged")
  public String isEngaged;

  @SerializedName("is_full_fare")
  public String isFullFare;

  @SerializedName("is_marked_ok")
  public String isMarkedOk;

  @SerializedName("is_intro")
  public String isIntro;

  @SerializedName("is_meet_and_greet")
  public String isMeetAndGreet;

  @SerializedName("is_owner_charged")
  public String isOwnerCharged;

  @SerializedName("is_owner_charged_tip")
  public String isOwnerChargedTip;

  @SerializedName("is_paid")
  public String isPaid;

  @SerializedName("is_pee")
  public String isPee;

  @SerializedName("is_poo")
  public String isPoo;

  @SerializedName("is_reminded")
  public String isReminded;

  @SerializedName("is_started")
  public String isStarted;

  @SerializedName("is_walker_paid")
  public String isWalkerPaid;

  @SerializedName("is_walker_paid_tip")
  public String isWalkerPaidTip;

  @SerializedName("is_walker_rated")
  public String isWalkerRated;

  @SerializedName("is_walker_wearing_apparel")
  public String isWalkerWearingApparel;

  @SerializedName("last_reminded")
  public Date lastReminded;

  @SerializedName("ledger_payment")
  public String ledgerPayment;

  @SerializedName("meet_and_greet_schedule_id")
  public String meetAndGreetScheduleId;

  @SerializedName("meta_id")
  public String metaId;

  @SerializedName("mins_from_schedule")
  public String minsFromSchedule;

  @SerializedName("note")
  public String note;

  @SerializedName("owner_id")
  public String ownerId;

  @SerializedName("payout")
  public String payout;

  @SerializedName("photo_url")
  public String photoUrl;

  @SerializedName("created_at")
  public Date createdAt;

  @SerializedName("updated_at")
  public Date updatedAt;

  @SerializedName("cancelled_at")
  public Date cancelledAt;

  @SerializedName("walk_started")
  public Date walkStarted;

  /**
   * Kept as text. getWalkEndDate parses it into a Date.
   */
  @SerializedName("walk_end")
  public String walkEnd;

  @SerializedName("walk_completed")
  public Date walkCompleted;

  @SerializedName("walk_engaged")
  public Date walkEngaged;

  /**
   * Kept as text. getWalkStartDate parses it into a Date.
   */
  @SerializedName("walk_start")
  public String walkStart;

  @SerializedName("walk_type_id")
  public String walkTypeId;

  @SerializedName("walker_id")
  public String walkerId;

  @SerializedName("schedule_id")
  public String scheduleId;

  @SerializedName("reason_door_unlocked")
  public String reasonDoorUnlocked;

  @SerializedName("sent_reminder")
  public String sentReminder;

  @SerializedName("time")
  public String time;

  @SerializedName("tip")
  public String tip;

  @SerializedName("tip_status")
  public String tipStatus;

  @SerializedName("tip_unpaid")
  public String tipUnpaid;

  @SerializedName("total")
  public String total;

  @SerializedName("video_url")
  public String videoUrl;

  @SerializedName("admin_report_status")
  public String adminReportStatus;

  @SerializedName("admin_report_comment")
  public String adminReportComment;

  /**
   * Parses walkEnd in the device's default locale and time zone. SimpleDateFormat is lenient by
   * default, so an out-of-range field rolls over instead of failing: month 13, for instance,
   * becomes January of the next year. DateFormat.parse can stop before the end of the text, so
   * trailing characters after the seconds are ignored.
   */
  @Nullable
  public Date getWalkEndDate() {
    try {
      // A new formatter is built on each call because SimpleDateFormat holds mutable state and is
      // not thread-safe. A shared instance could corrupt parses running at the same time.
      final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
      return dateFormat.parse(walkEnd);
    } catch (ParseException e) {
      // A parse failure is logged through Timber and swallowed, so callers get the null below
      // instead of an exception and must check for it.
      Timber.e(e);
    }
    return null;
  }

  /**
   * Parses walkStart the same way getWalkEndDate parses walkEnd, with the same lenient rollover,
   * and returns null after logging when the text does not match.
   */
  @Nullable
  public Date getWalkStartDate() {
    try {
      final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
      return dateFormat.parse(walkStart);
    } catch (ParseException e) {
      Timber.e(e);
    }
    return null;
  }
}
