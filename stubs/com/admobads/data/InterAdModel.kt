// Stand-in for the maker's ad library (com.admobads.data.InterAdModel), which is not served here.
package com.admobads.data

import kotlinx.serialization.Serializable

/** How interstitials are loaded and paced: by timer or by counter. */
@Serializable
data class InterAdModel(
    val loading_type: String = "",
    val inter_type: String = "",
    val inter_start_after_seconds: Long = 0L,
    val inter_start_load_before_seconds: Long = 0L,
    val inter_gap_after_seconds: Long = 0L,
    val inter_gap_load_before_seconds: Long = 0L,
    val inter_counter_start: Int = 0,
    val inter_counter_gap: Int = 0
)
