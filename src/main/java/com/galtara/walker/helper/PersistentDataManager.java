package com.galtara.walker.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.galtara.walker.model.PayToPromoteResponse;
import com.galtara.walker.model.ServiceExtensionDisplayedForService;
import com.galtara.walker.model.Walker;
import com.galtara.walker.model.viewmodel.feedModel.BookingRequest;

import app.util2.SourceType;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A helper class to manage data
 */
@Instrumented
public class PersistentDataManager {
  /**
   * Keys are prefixed with the fully qualified class name. Moving or renaming this class changes
   * every such key, and values stored under the old names are no longer read.
   */
  private static final String BRAZE_USER_ID_KEY = PersistentDataManager.class.getName() // NOSONAR
      .concat("BRAZE_USER_ID");

  private static final String USER_DEVICE_TOKEN_FOR_FCM_KEY =
      PersistentDataManager.class.getName()
          .concat("USER_DEVICE_TOKEN_FOR_FCM");
  private static final String WALKER_INFO_KEY =
      PersistentDataManager.class.getName().concat("WALKER_INFO"); // NOSONAR
  private static final String BOOKED_CANCELLED_DELETED_SERVICE_ID_LIST_KEY =
      PersistentDataManager.class.getName().concat("BOOKED_CANCELLED_DELETED_SERVICE_ID_LIST");
  private static final String LEFT_NAV_MENU_ITEM_VISITED_KEY =
      PersistentDataManager.class.getName().concat("LEFT_NAV_MENU_ITEM_VISITED");
  private static final String CHAT_AUTO_SEND_MSG_KEY =
      PersistentDataManager.class.getName().concat("CHAT_AUTO_SEND_MSG");
  private static final String IS_NAVIGATED_FROM_LOGGED_IN_KEY =
      PersistentDataManager.class.getName().concat("IS_NAVIGATED_FROM_LOGGED_IN");
  private static final String NOTIFICATIONS_TURNED_OFF_KEY =
      PersistentDataManager.class.getName().concat("NOTIFICATIONS_TURNED_OFF");

  public static final int DEFAULT_INT = -1;
  public static final String DEFAULT_STRING = "";

  public static final String USER_DATA = "user_data";

  public static final String STRIPE_CONNECT_SKIP_TIME = "stripe_connect_skip_time";
  public static final String PCP_AGREEMENT_SKIP_TIME = "pcp_agreement_skip_time";
  public static final String HAS_SEEN_FONT_SIZE_DIALOG = "has_seen_font_size_dialog";
  public static final String TOS_AGREEMENT_SKIP_TIME = "tos_agreement_skip_time";
  public static final String CACHED_FEATURE_FLAGS = "CACHED_FEATURE_FLAGS";
  public static final String FEATURE_FLAGS_TIMESTAMP = "feature_flags_timestamp";
  public static final String USER_ENDPOINT = "dev_endpoint";
  public static final String LAST_APP_OPENED = "last_app_opened";

  private final SharedPreferences sharedPreferences;

  public PersistentDataManager(@NonNull Context context) {
    // All values of this class live in one private preferences file named "user_data".
    sharedPreferences = context.getSharedPreferences(USER_DATA, Context.MODE_PRIVATE);
  }

  @NonNull
  public String getLegacyToken() {
    return getString("LEGACY_TOKEN", "");
  }

  public void setLegacyToken(String legacyToken) {
    setString("LEGACY_TOKEN", legacyToken);
  }

  public void setRefreshToken(String refreshToken) {
    setString("REFRESH_TOKEN", refreshToken);
  }

  /**
   * When nothing is stored, a "not shown" object is returned instead of null. The same fallback is
   * used when the JSON cannot be parsed.
   */
  public ServiceExtensionDisplayedForService getAlreadyShownServiceExtensionBottomSheet() {
    String alreadyShownServiceExtensionBottomSheet =
        getString("HAS_SHOWN_SERVICE_EXTENSION_FOR_WALK");
    if (alreadyShownServiceExtensionBottomSheet.isEmpty()) {
      return new ServiceExtensionDisplayedForService(false, null);
    }
    try {
      return GsonInstrumentation.fromJson(
          new Gson(),
          alreadyShownServiceExtensionBottomSheet, ServiceExtensionDisplayedForService.class);
    } catch (JsonSyntaxException e) {
      Timber.e(e);
      return new ServiceExtensionDisplayedForService(false, null);
    }
  }

  public void setAlreadyShownServiceExtensionBottomSheet(
      ServiceExtensionDisplayedForService payload) {
    setString(
        "HAS_SHOWN_SERVICE_EXTENSION_FOR_WALK",
        GsonInstrumentation.toJson(new Gson(), payload));
  }

  /**
   * Clear data.
   */
  public void logout() {
    // Removes every value in the "user_data" file. This includes tokens, cached feature flags,
    // skip times, and the per-owner and per-service flags.
    sharedPreferences.edit().clear().apply();
  }

  /**
   * The user's access token.
   *
   * @param accessToken
   */
  public void setAccessToken(@NonNull String accessToken) {
    setString("user_token", accessToken);
  }

  /**
   * @return The user's access token.
   */
  @NonNull
  public String getAccessToken() {
    return getString("user_token", DEFAULT_STRING);
  }

  /**
   * The user's advertising id.
   *
   * @param advertisingId
   */
  public void setAdvertisingId(@NonNull String advertisingId) {
    setString("aaid", advertisingId);
  }

  /**
   * @return The user's advertising id.
   */
  @NonNull
  public String getAdvertisingId() {
    return getString("aaid", DEFAULT_STRING);
  }

  /**
   * One flag per owner, keyed as the prefix followed by ownerId. A null ownerId makes concat throw
   * NullPointerException.
   */
  public void markHasShownChatDisclaimer(String ownerId) {
    setBoolean("hasShownChatDisclaimer".concat(ownerId), true);
  }

  public boolean hasShownChatDisclaimer(String ownerId) {
    return getBoolean("hasShownChatDisclaimer".concat(ownerId), false);
  }

  /**
   * WAG-PRO Eligibility. true if a user is eligible to subscribe to wag pro
   *
   * @param eligible
   */
  public void setWagProEligible(boolean eligible) {
    setBoolean("WAG_PRO_IS_ELIGIBLE", eligible);
  }

  /**
   * @return WAG-PRO Eligibility
   */
  public boolean getWagProEligible() {
    return getBoolean("WAG_PRO_IS_ELIGIBLE");
  }

  /**
   * WAG-PRO Price.
   *
   * @param price
   */
  public void setWagProPrice(int price) {
    setInt("WAG_PRO_PRICE", price);
  }

  /**
   * @return WAG-PRO Price
   */
  public int getWagProPrice() {
    return getInt("WAG_PRO_PRICE");
  }

  /**
   * WAG-PRO subscription status
   *
   * @param subscribed
   */
  public void setWagProSubscribed(boolean subscribed) {
    setBoolean("WAG_PRO_IS_SUBSCRIBED", subscribed);
  }

  /**
   * @return WAG-PRO subscription status
   */
  public boolean getWagProSubscribed() {
    return getBoolean("WAG_PRO_IS_SUBSCRIBED");
  }

  /**
   * Set PCG Video Messages ON/OFF
   *
   * @param status - whether video attachments are enabled in chat.
   */
  public void setPCGVideoMessages(boolean status) {
    setBoolean("CHAT_VIDEO_ATTACHMENT_PCG", status);
  }

  /**
   * @return Chat audio/video attachment status
   */
  public boolean getPCGVideoMessages() {
    return getBoolean("CHAT_VIDEO_ATTACHMENT_PCG");
  }

  /**
   * Set Booking Edits ON/OFF
   *
   * @param status - (booking_edits : on/off)
   */
  public void setOvernightDirectBookingEdits(boolean status) {
    setBoolean("EDIT_PENDING_DB_OVERNIGHT_PCG", status);
  }

  /**
   * @return Booking Edits ON/OFF
   */
  public boolean getOvernightDirectBookingEdits() {
    return getBoolean("EDIT_PENDING_DB_OVERNIGHT_PCG");
  }

  /**
   * Set Review Replies ON/OFF
   *
   * @param status - (review replies : on/off)
   */
  public void setReviewReplies(boolean status) {
    setBoolean("REVIEW_REPLIES_PCG", status);
  }

  /**
   * @return Review Replies ON/OFF
   */
  public boolean getReviewReplies() {
    return getBoolean("REVIEW_REPLIES_PCG");
  }

  public void setPayToPromoteSplit(boolean split) {
    setBoolean("PROFILE_PROMOTE", split);
  }

  public boolean getPayToPromoteSplit() {
    return getBoolean("PROFILE_PROMOTE");
  }

  /**
   * Returns true when at least eight hours have passed since setPayToPromoteStatus last saved. The
   * threshold is 8 × 60 × 60 × 1000 = 28,800,000 ms. If no update was ever saved, getLong yields
   * -1, so the difference is roughly the current epoch time and the result is true.
   */
  public Boolean lastPayToPromoteUpdateOverDesignatedHoursAgo() {
    long timeSinceLastUpdate = getLong("PAY_TO_PROMOTE_LAST_UPDATE");
    long millisInEightHours = 28800000;
    return System.currentTimeMillis() - timeSinceLastUpdate >= millisInEightHours;
  }

  public void setPayToPromoteStatus(PayToPromoteResponse payToPromoteResponse) {
    setString(
        "PAY_TO_PROMOTE_STATUS",
        GsonInstrumentation.toJson(new Gson(), payToPromoteResponse));
    // Written together with the status so that the eight-hour check measures from the last save.
    setLong(
        "PAY_TO_PROMOTE_LAST_UPDATE",
        System.currentTimeMillis());
  }

  @Nullable
  public PayToPromoteResponse getPayToPromoteStatus() {
    // An empty stored value makes Gson return null. This method therefore returns null both when
    // nothing is stored and when the JSON cannot be parsed.
    String reviewText = getString("PAY_TO_PROMOTE_STATUS");
    try {
      return GsonInstrumentation.fromJson(new Gson(), reviewText, PayToPromoteResponse.class);
    } catch (JsonSyntaxException e) {
      Timber.e(e);
    }
    return null;
  }

  /**
   * Set whether the FCM token needs to be refreshed.
   *
   * @param refreshRequired status ON/OFF
   */
  public void refreshFcmToken(boolean refreshRequired) {
    setBoolean("REFRESH_FCM_TOKEN", refreshRequired);
  }

  /**
   * @return true, if a Fresh FCM Token is required.
   */
  public boolean isFcmTokenRefreshed() {
    // true means a new FCM token is required. Defaults to false when the key was never set.
    return getBoolean("REFRESH_FCM_TOKEN", false);
  }

  /**
   * Removes the value stored under the given key.
   *
   * @param key
   */
  public void removeValue(String key) {
    sharedPreferences.edit().remove(key).apply();
  }

  /**
   * User id.
   *
   * @param userId The user id.
   */
  public void saveUserId(@NonNull String userId) {
    // @NonNull is not enforced at runtime. A null id is skipped here, so any stored id is kept
    // rather than removed.
    if (userId != null) {
      setString("user_id", userId);
    }
  }

  /**
   * Stores the walker as JSON.
   *
   * @param walker
   */
  public void saveWalker(@NonNull Walker walker) {
    // A null walker is skipped, so the previously stored walker is kept.
    if (walker != null) {
      try {
        String walkerJson = GsonInstrumentation.toJson(new Gson(), walker);
        setString(WALKER_INFO_KEY, walkerJson);
      } catch (JsonIOException e) {
        Timber.e(e);
      }
    }
  }

  /**
   * @return the stored walker, or null if none is stored or it cannot be parsed.
   */
  @Nullable
  public Walker getWalker() {
    try {
      String walkerJson = getString(WALKER_INFO_KEY, "");
      // An empty or missing value returns null without attempting to parse.
      if (!TextUtils.isEmpty(walkerJson)) {
        return GsonInstrumentation.fromJson(new Gson(), walkerJson, Walker.class);
      }
    } catch (JsonSyntaxException e) {
      Timber.e(e);
    }
    return null;
  }

  /**
   * @return the user id.
   */
  @NonNull
  public String getUserId() {
    return getString("user_id", DEFAULT_STRING);
  }

  /**
   * Device token for FCM.
   *
   * @param token The device token.
   */
  public void saveUserDeviceTokenForFcm(@NonNull String token) {
    // A null token is skipped, so the previously stored token is kept rather than removed.
    if (token != null) {
      setString(USER_DEVICE_TOKEN_FOR_FCM_KEY, token);
    }
  }

  /**
   * @return token string for FCM
   */
  @NonNull
  public String getUserDeviceTokenForFcm() {
    return getString(USER_DEVICE_TOKEN_FOR_FCM_KEY, DEFAULT_STRING);
  }

  /**
   * Saves whether the left nav menu item with the given id was visited.
   *
   * @param leftNavMenuItemId left nav menu item id
   * @param visited if menu item is visited
   */
  public void setLeftNavMenuItemVisited(int leftNavMenuItemId, boolean visited) {
    // The whole map is read, changed and written back, so entries for other menu items are kept.
    Map<Integer, Boolean> menuIntBoolMap = getIntBoolMap(LEFT_NAV_MENU_ITEM_VISITED_KEY);
    menuIntBoolMap.put(leftNavMenuItemId, visited);
    saveIntBoolMap(LEFT_NAV_MENU_ITEM_VISITED_KEY, menuIntBoolMap);
  }

  /**
   * Check if menu item is visited.
   *
   * @param leftNavMenuItemId left nav menu item id.
   * @return true if menu item is visited.
   */
  public boolean hasLeftNavMenuItemVisited(int leftNavMenuItemId) {
    Map<Integer, Boolean> menuIntBoolMap = getIntBoolMap(LEFT_NAV_MENU_ITEM_VISITED_KEY);
    // An id that was never saved gives null. The null check stops unboxing from throwing and
    // treats the item as not visited.
    return menuIntBoolMap.get(leftNavMenuItemId) != null &&
        menuIntBoolMap.get(leftNavMenuItemId);
  }

  public void setHasVisitedEarningsScreen() {
    setBoolean("new_earning_screen", true);
  }

  public boolean hasVisitedEarningPage() {
    return getBoolean("new_earning_screen");
  }

  /**
   * Removes any previous list of booked and cancelled id's from
   * cache and saves the new list into cache.
   *
   * @param bookedCancelledIdList
   */
  public void saveBookedCancelledDeletedServiceIdList(
      @NonNull List<String> bookedCancelledIdList) {
    try {
      // Stored as a JSON array, for example ["a","b"]. Each save replaces the whole previous list.
      String bookedCancelledIdListJson = GsonInstrumentation.toJson(new Gson(),
          bookedCancelledIdList);
      setString(BOOKED_CANCELLED_DELETED_SERVICE_ID_LIST_KEY, bookedCancelledIdListJson);
    } catch (JsonIOException e) {
      Timber.e(e);
    }
  }

  @NonNull
  public List<String> getBookedCancelledDeletedServiceIdList() {
    List<String> cachedBookedCancelledIdList = new ArrayList<>();
    try {
      String bookedCancelledIdListJson =
          getString(BOOKED_CANCELLED_DELETED_SERVICE_ID_LIST_KEY, "");
      // A missing value is an empty string, which Gson parses to null. The empty list created
      // above is then returned, so the result is never null.
      List<String> jsonBookedList = GsonInstrumentation.fromJson(new Gson(),
          bookedCancelledIdListJson, new TypeToken<List<String>>() {
          }.getType());
      if (jsonBookedList != null) {
        cachedBookedCancelledIdList = jsonBookedList;
      }
    } catch (JsonSyntaxException e) {
      Timber.e(e);
    }
    return cachedBookedCancelledIdList;
  }

  public int getETAInMin() {
    return getInt("WALKER_ETA_IN_MIN");
  }

  /**
   * Saves the walker's ETA in minutes.
   *
   * @param etaInMin
   */
  public void setETAInMin(int etaInMin) {
    setInt("WALKER_ETA_IN_MIN", etaInMin);
  }

  public long getLong(@NonNull String key) {
    // -1 means the key was never set. Callers of the skip-time, review and check timestamps
    // receive -1 in that case.
    return sharedPreferences.getLong(key, -1L);
  }

  public long getExtendedDuration() {
    return getLong("EXTENDED_DURATION");
  }

  /**
   * Saves the extended duration.
   *
   * @param duration - the extended duration.
   */
  public void setExtendedDuration(long duration) {
    setLong("EXTENDED_DURATION", duration);
  }

  public float getFloat(@NonNull String key) {
    // -1.0 is returned when the key was never set.
    return getFloat(key, -1.0F);
  }

  /**
   * Save latitude and longitude (in order) delimited by comma (no spaces).
   */
  public void setInProgressLastKnownLatitudeAndLongitude(@NonNull LatLng latLng) {
    // Example: latitude 12.5 and longitude -3.25 are stored as "12.5,-3.25".
    setString("IN_PRROGRESS_LATITUDE_AND_LONGITUDE",
        latLng.latitude + "," + latLng.longitude);
  }

  /**
   * This will return the latitude and longitude saved in caches and if none found this will return
   * a default latitude and longitude.
   */
  @NonNull
  public LatLng getInProgressLastKnownLatitudeAndLongitude() {
    // Used only when no location was ever saved under this key.
    String defaultLatitudeLongitude = "37.419857,-122.078827";
    String savedLatitudeLongitude =
        getString("IN_PRROGRESS_LATITUDE_AND_LONGITUDE", defaultLatitudeLongitude);
    // The stored form must hold one comma with a number on each side. Without a comma, parts[1]
    // throws ArrayIndexOutOfBoundsException, and a non-numeric part makes parseDouble throw
    // NumberFormatException. Double.toString output such as "1.0E-5" contains no comma and parses
    // back unchanged.
    String[] parts = savedLatitudeLongitude.split(",");
    String latitude = parts[0];
    String longitude = parts[1];
    return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
  }

  /**
   * Save the latitude and longitude used to filter services, delimited by comma (no spaces).
   */
  public void setServiceFilterLatitudeAndLongitude(@NonNull LatLng latLng) {
    setString("SERVICE_FILTER_LATITUDE_AND_LONGITUDE",
        latLng.latitude + "," + latLng.longitude);
  }

  /**
   * This will return the latitude and longitude saved in caches and if none found this will return
   * a default latitude and longitude. Latitude is first and longitude is 2nd and delimited by comma.
   * No space between latitude, comma, and longitude.
   */
  @NonNull
  public LatLng getServiceFilterLatitudeAndLongitude() {
    // Same format and parsing rules as the in-progress location; the default applies only when
    // this key was never saved.
    String defaultLatitudeLongitude = "37.419857,-122.078827";
    String savedLatitudeLongitude =
        getString("SERVICE_FILTER_LATITUDE_AND_LONGITUDE", defaultLatitudeLongitude);
    String[] parts = savedLatitudeLongitude.split(",");
    String latitude = parts[0];
    String longitude = parts[1];
    return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
  }

  /**
   * Checks if custom pin has been dropped for the pcg service id for pee or poo.
   *
   * @param serviceId The service id.
   * @param isAPee - true means pee, false means poo.
   * @return true, if the pin has been dropped for the pcg service.
   */
  public boolean getServiceDroppedPeePooPin(String serviceId, boolean isAPee) {
    // One key per service and kind, for example "SERVICE_PEE_PIN_DROPPED_" + serviceId. These
    // flags are only ever set to true here and stay until removed or until logout.
    String constant;
    if (isAPee) {
      constant = "SERVICE_PEE_PIN_DROPPED_";
    } else {
      constant = "SERVICE_POO_PIN_DROPPED_";
    }
    return getBoolean(constant + serviceId);
  }

  /**
   * Marks that a custom pin for pee or poo has been dropped
   * for the pcg serviceId.
   *
   * @param serviceId The service id.
   * @param isAPee - true means pee, false means poo.
   */
  public void setServiceDroppedPeePooPin(String serviceId, boolean isAPee) {
    String constant;
    if (isAPee) {
      constant = "SERVICE_PEE_PIN_DROPPED_";
    } else {
      constant = "SERVICE_POO_PIN_DROPPED_";
    }
    setBoolean(constant + serviceId, true);
  }

  /**
   * Getter and setter share the key "SERVICE_EXTENSION_OPT_OUT". This returns exactly the value
   * last passed to setServiceExtensionOptIn, or false if none was saved.
   */
  public boolean getServiceExtensionOptIn() {
    return getBoolean("SERVICE_EXTENSION_OPT_OUT");
  }

  public void setServiceExtensionOptIn(boolean optIn) {
    setBoolean("SERVICE_EXTENSION_OPT_OUT", optIn);
  }

  @NonNull
  public Map<Integer, Boolean> getIntBoolMap(@NonNull String key) {
    Map<Integer, Boolean> intBoolMap = new HashMap<>();
    try {
      String intBoolMapJson = getString(key, "");
      // Gson writes map keys as JSON strings, so {3: true} is stored as {"3":true}. The TypeToken
      // makes them read back as Integer keys. A missing value is an empty string, which parses to
      // null and leaves the empty HashMap in place, so the result is never null.
      Map jsonIntBoolMap = GsonInstrumentation.fromJson(new Gson(), intBoolMapJson,
          new TypeToken<Map<Integer, Boolean>>() {
          }.getType());
      if (jsonIntBoolMap != null) {
        intBoolMap = jsonIntBoolMap;
      }
    } catch (JsonSyntaxException e) {
      Timber.e(e);
    }
    return intBoolMap;
  }

  public void saveIntBoolMap(@NonNull String key, @NonNull Map<Integer, Boolean> intBoolMap) {
    try {
      String intBoolMapJson = GsonInstrumentation.toJson(new Gson(), intBoolMap);
      setString(key, intBoolMapJson);
    } catch (JsonIOException e) {
      Timber.e(e);
    }
  }

  /**
   * @param skipTime -
   *                 The time in milliseconds when the user last skipped the stripe account connection
   */
  public void userSkippedStripeSetup(long skipTime) {
    setLong(STRIPE_CONNECT_SKIP_TIME, skipTime);
  }

  /**
   * @param skipTime -
   *                 The time in milliseconds when the user last skipped the PCP agreement.
   */
  public void setSkipPcpAgreementTime(long skipTime) {
    setLong(PCP_AGREEMENT_SKIP_TIME, skipTime);
  }

  /**
   * @param skipTime -
   *                 The time in milliseconds when the user last skipped the TOS agreement.
   */
  public void setSkipTosAgreementTime(long skipTime) {
    setLong(TOS_AGREEMENT_SKIP_TIME, skipTime);
  }

  /**
   * @return stripe connect skip timestamp
   */
  public Long getUserSkippedStripeSetup() {
    // Boxed from getLong, so this is never null; it is -1 when the step was never skipped.
    return getLong(STRIPE_CONNECT_SKIP_TIME);
  }

  /**
   * @return the timestamp when the PCP agreement was last skipped
   */
  public Long getSkipPcpAgreementTime() {
    return getLong(PCP_AGREEMENT_SKIP_TIME);
  }

  /**
   * @return the timestamp when the TOS agreement was last skipped
   */
  public Long getSkipTosAgreementTime() {
    return getLong(TOS_AGREEMENT_SKIP_TIME);
  }

  /**
   * @param chatMessage the chat message to send automatically
   */
  public void saveAutoSendChatMessage(@NonNull String chatMessage) {
    setString(CHAT_AUTO_SEND_MSG_KEY, chatMessage);
  }

  @NonNull
  public String getAutoSendChatMessage() {
    return getString(CHAT_AUTO_SEND_MSG_KEY, "");
  }

  /**
   * Are we navigating from login page to home page after successful login clicked?
   *
   * @param isNavigatedFromLoggedIn
   */
  public void saveIsNavigatedFromLoggedIn(boolean isNavigatedFromLoggedIn) {
    setBoolean(IS_NAVIGATED_FROM_LOGGED_IN_KEY, isNavigatedFromLoggedIn);
  }

  public boolean isNavigatedFromLoggedIn() {
    return getBoolean(IS_NAVIGATED_FROM_LOGGED_IN_KEY, false);
  }

  /**
   * How the user arrived to the request schedule and/or opt in flow.
   *
   * @param sourceType - the source type.
   */
  public void saveSourceTypeForRequestScheduleAndOptIn(@NonNull SourceType sourceType) {
    setString("source_type_for_request_schedule_and_opt_in", sourceType.getValue());
  }

  /**
   * @return how the user arrived to the request schedule and/or opt in flow.
   */
  @NonNull
  public SourceType getSourceTypeForRequestScheduleAndOptIn() {
    // The stored value is uppercased and must then equal an enum constant name, otherwise valueOf
    // throws IllegalArgumentException. When nothing is stored, FEED's value is used.
    return SourceType.valueOf(
        getString("source_type_for_request_schedule_and_opt_in", SourceType.FEED.getValue())
            .toUpperCase());
  }

  public void setChatClientCalledFirstTime(boolean hasBeenCalledFirstTime) {
    setBoolean("chat_client_called_first_time", hasBeenCalledFirstTime);
  }

  public Boolean isChatClientCalledFirstTime() {
    // Defaults to true, so a fresh install or a cleared file reports the first call.
    return getBoolean("chat_client_called_first_time", true);
  }

  public boolean getWalkerIsActiveForSittingOrBoarding() {
    return getBoolean("WALKER_IS_ACTIVE_FOR_SITTING_OR_BOARDING");
  }

  public void setWalkerIsActiveForSittingOrBoarding(boolean isActive) {
    setBoolean("WALKER_IS_ACTIVE_FOR_SITTING_OR_BOARDING", isActive);
  }

  public String getWalkerUuid() {
    return getString("WALKER_UUID");
  }

  public void setWalkerUuid(String walkerUuid) {
    setString("WALKER_UUID", walkerUuid);
  }

  public boolean hasVisitedEmergencyContactWIP() {
    return getBoolean("emergency_contact_displayed_wip");
  }

  public void setHasVisitedEmergencyWIP() {
    setBoolean("emergency_contact_displayed_wip", true);
  }

  @NonNull
  public String getRefreshToken() {
    return getString("REFRESH_TOKEN", DEFAULT_STRING);
  }

  public boolean getNotificationsTurnedOff() {
    return getBoolean(NOTIFICATIONS_TURNED_OFF_KEY, false);
  }

  public void setNotificationsTurnedOff(Boolean areNotificationsTurnedOff) {
    setBoolean(NOTIFICATIONS_TURNED_OFF_KEY, areNotificationsTurnedOff);
  }

  @NonNull
  public String getBrazeUserId() {
    return getString(BRAZE_USER_ID_KEY, "");
  }

  public void saveBrazeUserId(@NonNull String brazeUserId) {
    setString(BRAZE_USER_ID_KEY, brazeUserId);
  }

  /**
   * Save segment params.
   *
   * @param campaignName the campaign name
   * @param campaignMedium the campaign medium
   * @param campaignSource the campaign source
   */
  public void setSegmentParams(String campaignName, String campaignMedium, String campaignSource) {
    // A null argument removes that key, and the matching getter then returns "".
    setString("SEGMENT_NAME", campaignName);
    setString("SEGMENT_MEDIUM", campaignMedium);
    setString("SEGMENT_SOURCE", campaignSource);
  }

  /**
   * Get segment name.
   *
   * @return name name
   */
  public String getSegmentName() {
    return getString("SEGMENT_NAME", "");
  }

  /**
   * Get segment medium.
   *
   * @return medium medium
   */
  public String getSegmentMedium() {
    return getString("SEGMENT_MEDIUM", "");
  }

  /**
   * Get segment source.
   *
   * @return source source
   */
  public String getSegmentSource() {
    return getString("SEGMENT_SOURCE", "");
  }

  /**
   * Clear segment params.
   */
  public void clearSegmentParams() {
    removeValue("SEGMENT_NAME");
    removeValue("SEGMENT_MEDIUM");
    removeValue("SEGMENT_SOURCE");
  }

  /**
   * Saves the current time as the time of the last in-app review request.
   */
  public void setLastInAppReviewRequest() {
    // Stores the current time in epoch milliseconds. getLastInAppReviewRequest returns -1 until
    // this is first called.
    setLong("IN_APP_REVIEW_SEEN", System.currentTimeMillis());
  }

  /**
   * Check the time of the review.
   *
   * @return time in millis.
   */
  public long getLastInAppReviewRequest() {
    return getLong("IN_APP_REVIEW_SEEN");
  }

  /**
   * Save the current time as the latest time of profile missing items check done.
   */
  public void setLastProfileMissingItemsCheck() {
    setLong("LAST_PROFILE_MISSING_ITEMS_CHECK", System.currentTimeMillis());
  }

  /**
   * @return the time in millis of the latest profile missing items check.
   */
  public long getLastProfileMissingItemsCheck() {
    return getLong("LAST_PROFILE_MISSING_ITEMS_CHECK");
  }

  /**
   * Helper methods that fetches integers with default value = -1
   */
  public int getInt(@NonNull String key) {
    return getInt(key, DEFAULT_INT);
  }

  /**
   * @param featureFlags cache for the most recent feature flag response
   */
  public void cacheFeatureFlags(@NonNull final String featureFlags) {
    setString(CACHED_FEATURE_FLAGS, featureFlags);
    // Records when the flags were cached, in epoch milliseconds, in the same call as the flags
    // themselves.
    setLong(FEATURE_FLAGS_TIMESTAMP, System.currentTimeMillis());
  }

  @Nullable
  public String getCachedFeatures() {
    // Returns "" rather than null when no flags were cached.
    return getString(PersistentDataManager.CACHED_FEATURE_FLAGS);
  }

  public void setDirectBookingEditRequests(List<BookingRequest> bookingRequests) {
    setString("DIRECT_BOOKING_REQUESTS",
        GsonInstrumentation.toJson(new Gson(), bookingRequests));
  }

  @Nullable
  public List<BookingRequest> getDirectBookingEditRequests() {
    // Returns null when nothing is stored or when the JSON cannot be parsed.
    String bookingRequests = getString("DIRECT_BOOKING_REQUESTS");
    try {
      return GsonInstrumentation.fromJson(new Gson(), bookingRequests,
          new TypeToken<List<BookingRequest>>() {
          }.getType());
    } catch (JsonSyntaxException e) {
      Timber.e(e);
    }
    return null;
  }

  /**
   * Helper methods that fetches string with default value = ""
   */
  @Nullable
  public String getString(@NonNull String key) {
    return getString(key, DEFAULT_STRING);
  }

  /**
   * Fetches a float with the given default value.
   */
  public float getFloat(@NonNull String key, float defValue) {
    return sharedPreferences.getFloat(key, defValue);
  }

  /**
   * Helper methods that fetches booleans with default value = false
   */
  public boolean getBoolean(@NonNull String key) {
    return getBoolean(key, false);
  }

  public boolean getBoolean(@NonNull String key, boolean defValue) {
    return sharedPreferences.getBoolean(key, defValue);
  }

  public void setBoolean(@NonNull String key, boolean value) {
    sharedPreferences.edit().putBoolean(key, value).apply();
  }

  public int getInt(@NonNull String key, int defValue) {
    return sharedPreferences.getInt(key, defValue);
  }

  public void setInt(@NonNull String key, int value) {
    sharedPreferences.edit().putInt(key, value).apply();
  }

  public void setLong(@NonNull String key, long value) {
    sharedPreferences.edit().putLong(key, value).apply();
  }

  public String getLastAppOpenDate() {
    return sharedPreferences.getString(LAST_APP_OPENED, "");
  }

  public void saveLastAppOpenedDate(String date) {
    setString(LAST_APP_OPENED, date);
  }

  @Nullable
  public String getString(@NonNull String key, @NonNull String defaultValue) {
    return sharedPreferences.getString(key, defaultValue);
  }

  /**
   * Passing null removes the key, so the matching getter then returns its default rather than
   * null. apply() updates the in-memory values at once and writes to disk in the background.
   */
  public void setString(@NonNull String key, @Nullable String value) {
    sharedPreferences.edit().putString(key, value).apply();
  }

  public void setFloat(@NonNull String key, float value) {
    sharedPreferences.edit().putFloat(key, value).apply();
  }
}
