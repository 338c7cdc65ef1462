/*
 * Reply splitting a walker's badges into compliment and achievement lists, either of which may be
 * null.
 */
package com.galtara.walker.model;

import androidx.annotation.Nullable;

import java.util.List;

public class WalkerBadgesResponse {
    /**
     * Unlike the lists, success is not final and can change after construction.
     */
    public boolean success;
    public final List<WalkerBadgeProfile> compliment;
    public final List<WalkerBadgeProfile> achievement;

    public WalkerBadgesResponse(@Nullable final boolean success,
                                @Nullable final List<WalkerBadgeProfile> compliment,
                                @Nullable final List<WalkerBadgeProfile> achievement) {

        this.success = success;
        this.compliment = compliment;
        this.achievement = achievement;
    }
}
