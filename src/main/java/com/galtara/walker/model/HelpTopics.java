/*
 * Response holding a boxed success flag and a list of help topics, each a title and path;
 * isSuccess unboxes success for Succeeds.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;
import com.galtara.walker.model.ability.Succeeds;

import java.util.List;

public class HelpTopics implements Succeeds {
    @SerializedName("success")
    public Boolean success;
    @SerializedName("help_topics")
    public List<HelpTopic> helpTopics;

    @Override
    public boolean isSuccess() {
        return success;
    }

    /**
     * An inner, non-static class, so each instance is tied to an enclosing HelpTopics.
     */
    public class HelpTopic {
        @SerializedName("title")
        public String title;
        @SerializedName("path")
        public String path;
    }
}
