/*
 * Gson reply that carries one community event and a nullable success flag.
 */
package com.galtara.walker.model;

public class SingleCommunityEventResponse {
    public CommunityEvent community_event;
    public Boolean success;
}
