/*
 * Which survey step to retry, if any: getting the survey data, sending it, or none.
 */
package co.lorbemex.android;

public enum SurveyRetryState {
    NONE,
    RE_TRY_GET_SURVEY_DATA,
    RE_TRY_SEND_SURVEY_DATA
}
