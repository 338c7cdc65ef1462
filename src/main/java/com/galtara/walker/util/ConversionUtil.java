/*
 * Converts meters to miles by dividing by 1609.344; for example, 3218.688 meters gives 2.0.
 */
package com.galtara.walker.util;

public class ConversionUtil {

    private static final double MILE_METERS = 1609.344;

    public static double metersToMiles(double meters){
        return meters / MILE_METERS;
    }
}
