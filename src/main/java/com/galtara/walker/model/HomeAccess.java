/*
 * Response describing home access details. Each entry has a title, a value and a list of Answer
 * items, each itself a title and value pair. isSuccess passes the boxed success flag to Succeeds.
 */
package com.galtara.walker.model;

import com.google.gson.annotations.SerializedName;
import com.galtara.walker.model.ability.Succeeds;

import java.util.List;

public class HomeAccess implements Succeeds {
    @SerializedName("success")
    public Boolean success;
    @SerializedName("details")
    public List<HomeAccessDetails> details = null;

    @Override
    public boolean isSuccess() {
        return success;
    }

    /**
     * Both nested classes are inner, non-static classes, so each instance holds a reference to an
     * enclosing HomeAccess.
     */
    public class HomeAccessDetails {

        @SerializedName("title")
        public String title;
        @SerializedName("value")
        public String value;
        @SerializedName("answers")
        public List<Answer> answers = null;
    }
    public class Answer {

        @SerializedName("title")
        public String title;
        @SerializedName("value")
        public String value;

    }
}
