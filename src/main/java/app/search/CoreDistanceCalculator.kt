/*
 * Adapts the search SDK's native distance calculator to DistanceCalculator2 by forwarding each
 * distance call to the wrapped instance.
 */
package app.search

import com.mapbox.geojson.Point
import com.mapbox.search.internal.bindgen.DistanceCalculator
import com.mapbox.search.internal.bindgen.DistanceCalculatorInterface

internal class CoreDistanceCalculator(
    private val coreDistanceCalculator: DistanceCalculatorInterface
) : DistanceCalculator2 {

    /**
     * Builds the native calculator for the given earth radius in meters.
     */
    constructor(earthRadiusMeters: Double) : this(DistanceCalculator(earthRadiusMeters))

    override fun distance(from: Point, to: Point): Double {
        return coreDistanceCalculator.distance(from, to)
    }

}
