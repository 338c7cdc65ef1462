/*
 * buildSchedule replaces walks with a sorted copy of its input. getWalk scans that list linearly
 * for a walkId, and removeWalk drops the match it finds. clear resets all three fields, with
 * lastModified going back to the empty string.
 */
package com.galtara.walker.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galtara.walker.model.Finance;
import com.galtara.walker.model.Walk;
import com.galtara.walker.util.SortUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory cache of the walker's booked services and finance. walks stays null until the first
 * schedule is built, which tells callers that nothing has been loaded yet.
 */
public class ContentManager {

  @Nullable
  public List<Walk.WalkData> walks;
  @Nullable
  public Finance finance;
  private String lastModified = "";

  public void buildSchedule(@Nullable List<Walk.WalkData> schedule) {
    // Copying keeps the sort and later removeWalk calls from changing the caller's list. A null
    // schedule gives an empty list, so walks is non-null after any buildSchedule call.
    List<Walk.WalkData> sorted = schedule != null ? new ArrayList<>(schedule) : new ArrayList<>();
    SortUtil.walks(sorted);
    walks = sorted;
  }

  @Nullable
  public Walk.WalkData getWalk(@Nullable String walkId) {
    // Returns null both when nothing has been loaded and when no walk matches. If walkIds repeat,
    // the first match in sorted order wins.
    if (walks == null || walkId == null) {
      return null;
    }
    for (Walk.WalkData walk : walks) {
      if (walkId.equals(walk.walkId)) {
        return walk;
      }
    }
    return null;
  }

  public void removeWalk(@Nullable String walkId) {
    Walk.WalkData walk = getWalk(walkId);
    if (walk != null) {
      // walks cannot be null here, because getWalk found a match in it. remove(Object) drops the
      // first element equal to that match.
      walks.remove(walk);
    }
  }

  public void setFinance(@Nullable Finance finance) {
    this.finance = finance;
  }

  @NonNull
  public String getLastModified() {
    return lastModified;
  }

  public void setLastModified(@NonNull String lastModified) {
    this.lastModified = lastModified;
  }

  /**
   * After this, walks is null again, so callers see the same state as before the first load.
   */
  public void clear() {
    walks = null;
    finance = null;
    lastModified = "";
  }
}
