/*
 * Keeps a data source and a selection that can be set or left null.
 */
package app.tracks

import N3.G
import N3.r_2
import app.tracks.source.TrackSelectorDataSource

class TrackSelectorHolder(val trackSelectorDataSource: TrackSelectorDataSource) {

    var selection: G? = null

    fun requireSelection(): r_2 {
        // Throws IllegalArgumentException while selection is still null.
        return requireNotNull(selection)
    }
}
