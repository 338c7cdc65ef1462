/*
 * Takes the distance and duration display texts from the first leg of the first route in a
 * directions-style JSON response. The result is either two single-entry maps, distance then
 * duration, or an empty list, because every failure is logged and swallowed.
 */
package com.galtara.walker.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistanceTimeParser {

    public List<HashMap<String, String>> parse(JSONObject jsonObject) {

        List<HashMap<String, String>> getDistanceTime = new ArrayList<HashMap<String, String>>();
        try {
            // Starts parsing data
            JSONArray jRoutes = null;
            JSONArray jLegs = null;

            jRoutes = jsonObject.getJSONArray("routes");

            // Only the first leg of the first route is read
            jLegs = ((JSONObject) jRoutes.get(0)).getJSONArray("legs");

            List<HashMap<String, String>> path = new ArrayList<HashMap<String, String>>();

            // The distance and duration objects come from the same first leg.
            JSONObject jsonDistance = ((JSONObject) jLegs.get(0)).getJSONObject("distance");
            HashMap<String, String> hmDistance = new HashMap<String, String>();
            hmDistance.put("distance", jsonDistance.getString("text"));

            JSONObject jsonDuration = ((JSONObject) jLegs.get(0)).getJSONObject("duration");
            HashMap<String, String> hmDuration = new HashMap<String, String>();
            hmDuration.put("duration", jsonDuration.getString("text"));

            // Adding distance object to the result
            getDistanceTime.add(hmDistance);

            // Adding duration object to the result
            getDistanceTime.add(hmDuration);
        } catch (JSONException e) {
            Timber.e(e);
        } catch (Exception e) {
            Timber.e(e);
        }
        return getDistanceTime;
    }
}
