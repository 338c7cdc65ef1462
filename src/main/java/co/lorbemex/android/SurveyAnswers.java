/*
 * Serialized survey answers as a map from an integer key to answer text; the no-argument
 * constructor leaves the map null.
 */
package co.lorbemex.android;

import co.lorbemex.android.commons.libs.uson.SerializedName;

import java.util.HashMap;
import java.util.Map;

public final class SurveyAnswers {

    @SerializedName("answers")
    private Map<Integer, String> answers;

    public SurveyAnswers() {
    }

    public SurveyAnswers(HashMap<Integer, String> answers) {
        this.answers = answers;
    }

    public final Map<Integer, String> getAnswers() {
        return answers;
    }
}
