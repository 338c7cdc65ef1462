/*
 * Models the walker profile response parsed from JSON: a success flag, a profile and rate data.
 * Each nested type is a static final class with public fields. WalkerProfile gathers identity,
 * rating, media, tags, services, fields with their tags, badges, profile strength and pending
 * items. WalkerRate lists prices per service. Every class overrides toString for logging, and
 * nested lists print through their elements' own toString.
 */
package com.galtara.walker.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class NewWalkerProfileResponse {

    @Nullable
    public Boolean success;
    @Nullable
    public WalkerProfile profile = new WalkerProfile();
    /**
     * Has no default, so it stays null when the data omits it.
     */
    public WalkerRate rates;

    @Override
    public String toString() {
        return "NewWalkerProfileResponse{" +
                "success=" + success +
                ", profile=" + profile +
                ", rates=" + rates +
                '}';
    }

    /**
     * Static nested class, so instances need no enclosing response object.
     */
    public static final class WalkerProfile {
        public String link;
        @Nullable
        public Boolean is_opt_in;
        @Nullable
        public Boolean is_browse_book_opt_in;
        @Nullable
        public String acceptance_rate;
        public String name;
        public Float rating;
        public Integer rating_count;
        public Integer services_count;
        public String catchphrase;
        @Nullable
        public String picture;
        /**
         * Defaults to an empty string rather than null; a parsed value replaces it.
         */
        public String picture_uuid = "";
        @Nullable
        public String thumbnail;
        public List<Tag> tags;
        public String bio;
        public String video;
        public String address;
        /**
         * missingRequired and missingOptional, like picture_uuid and promo_code, are left out of
         * toString below.
         */
        @SerializedName("missing_required")
        public List<MissingProfileItem> missingRequired;
        @SerializedName("missing_optional")
        public List<MissingProfileItem> missingOptional;
        public List<WalkerService> services;
        @Nullable
        public List<WalkerField> fields;
        public String promo_code;
        public List<WalkerBadgeProfile> badges;
        public WalkerProfileStrength strength;
        /**
         * Declared as a concrete HashMap from string keys to Boolean flags; a null map prints as
         * null in toString.
         */
        public HashMap<String, Boolean> pending_items;

        @Override
        public String toString() {
            return "WalkerProfile{" +
                    "link='" + link + '\'' +
                    "is_opt_in='" + is_opt_in + '\'' +
                    "is_browse_book_opt_in='" + is_browse_book_opt_in + '\'' +
                    "acceptance_rate='" + acceptance_rate + '\'' +
                    ", name='" + name + '\'' +
                    ", rating=" + rating +
                    ", rating_count=" + rating_count +
                    ", services_count=" + services_count +
                    ", catchphrase='" + catchphrase + '\'' +
                    ", picture='" + picture + '\'' +
                    ", thumbnail='" + thumbnail + '\'' +
                    ", tags=" + tags +
                    ", bio='" + bio + '\'' +
                    ", video='" + video + '\'' +
                    ", services=" + services +
                    ", fields=" + fields +
                    ", badges=" + badges +
                    ", strength=" + strength +
                    ", address='" + address + '\'' +
                    ", pending_items=" + pending_items +
                    '}';
        }
    }

    /**
     * One service entry with an image, slug, label and a boxed checked state that may be null.
     */
    public static final class WalkerService {
        public String image;
        public String slug;
        public String label;
        public Boolean is_checked;

        @Override
        public String toString() {
            return "WalkerService{" +
                    "image='" + image + '\'' +
                    ", slug='" + slug + '\'' +
                    ", label='" + label + '\'' +
                    ", is_checked='" + is_checked + '\'' +
                    '}';
        }
    }

    /**
     * A label with an integer score; toString wraps the score in quotes.
     */
    public static final class WalkerProfileStrength {
        public String label;
        public Integer score;

        @Override
        public String toString() {
            return "WalkerProfileStrength{" +
                    "label='" + label + '\'' +
                    ", score='" + score + '\'' +
                    '}';
        }
    }

    /**
     * An image and label pair, held in WalkerProfile.tags.
     */
    public static final class Tag {
        public String image;
        public String label;

        @Override
        public String toString() {
            return "Tag{" +
                    "image='" + image + '\'' +
                    ", label='" + label + '\'' +
                    '}';
        }
    }

    /**
     * Price is held as a string; toString prints only label and price, leaving icon, name,
     * serviceType and the untyped allowedCustomService out.
     */
    public static final class WalkerServiceRate {
        public String label;
        public String price;
        public String icon;
        public String name;
        public String serviceType;
        public Object allowedCustomService;

        @Override
        public String toString() {
            return "WalkerServiceRate{" +
                    "label='" + label + '\'' +
                    ", price='" + price + '\'' +
                    '}';
        }
    }

    /**
     * A field entry with a title, an id, a required flag and a FieldTag list, held in
     * WalkerProfile.fields; toString labels it WalkerFields.
     */
    public static final class WalkerField {
        public String title;
        public Integer id;
        public Boolean is_required;
        public List<FieldTag> tags;

        @Override
        public String toString() {
            return "WalkerFields{" +
                    "title='" + title + '\'' +
                    ", id=" + id +
                    ", is_required=" + is_required +
                    ", tags=" + tags +
                    '}';
        }
    }

    /**
     * One tag of a WalkerField, with slug, label, description and a boxed checked state.
     */
    public static final class FieldTag {
        public String slug;
        public String label;
        public String description;
        public Boolean is_checked;

        @Override
        public String toString() {
            return "FieldTag{" +
                    "slug='" + slug + '\'' +
                    ", label='" + label + '\'' +
                    ", description='" + description + '\'' +
                    ", is_checked=" + is_checked +
                    '}';
        }
    }

    /**
     * Holds a description and the WalkerServiceRate list that NewWalkerProfileResponse.rates
     * points to; toString labels it WalkerRates.
     */
    public static final class WalkerRate {
        public String description;
        public List<WalkerServiceRate> services;

        @Override
        public String toString() {
            return "WalkerRates{" +
                    "description='" + description + '\'' +
                    ", services=" + services +
                    '}';
        }
    }
}
