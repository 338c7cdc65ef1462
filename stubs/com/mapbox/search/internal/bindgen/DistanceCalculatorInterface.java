// Stand-in for Mapbox Search's native internal.bindgen.DistanceCalculatorInterface.
package com.mapbox.search.internal.bindgen;

import com.mapbox.geojson.Point;

public interface DistanceCalculatorInterface {
    double distance(Point from, Point to);
}
