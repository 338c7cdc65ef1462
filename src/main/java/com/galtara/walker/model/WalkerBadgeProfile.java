/*
 * Immutable badge entry with an id, category, optional asset, label and description, and count and
 * weight, all set once in the constructor.
 */
package com.galtara.walker.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WalkerBadgeProfile {
    public final int id;
    public final String category;
    @Nullable
    public final String asset;
    @Nullable
    public final String label;
    @Nullable
    public final String description;
    public final int count;
    public final int weight;


    public WalkerBadgeProfile(@NonNull final int id,
                              @Nullable final String category,
                              @Nullable final String asset,
                              @Nullable final String label,
                              @Nullable final String description,
                              @Nullable final int count,
                              @Nullable final int weight) {
        this.id = id;
        this.category = category;
        this.asset = asset;
        this.label = label;
        this.description = description;
        this.count = count;
        this.weight = weight;
    }
}
