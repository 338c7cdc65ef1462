package com.galtara.walker.model;

import java.util.List;
import java.util.Map;

/**
 * Server response once we have retrieved the list of user's community events
 */
public class CommunityEventsResponse {

  // Server successful/unsuccessful status
  public Boolean success;

  // List of events grouped by state
  public Map<String, List<CommunityEvent>> community_events_by_state;
}
