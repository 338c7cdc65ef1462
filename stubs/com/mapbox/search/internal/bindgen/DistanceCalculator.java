// Stand-in for Mapbox Search's native internal.bindgen.DistanceCalculator: great-circle (haversine)
// distance in meters on a sphere of the given radius.
package com.mapbox.search.internal.bindgen;

import com.mapbox.geojson.Point;

public class DistanceCalculator implements DistanceCalculatorInterface {
    private final double earthRadiusMeters;

    public DistanceCalculator(double earthRadiusMeters) {
        this.earthRadiusMeters = earthRadiusMeters;
    }

    @Override
    public double distance(Point from, Point to) {
        double lat1 = Math.toRadians(from.latitude());
        double lat2 = Math.toRadians(to.latitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(to.longitude() - from.longitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * earthRadiusMeters * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }
}
