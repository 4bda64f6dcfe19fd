// Stand-in for the maker's in-house ad library (com.admob.inhouseads.data.ToolbarHouseAdModel), which is not served here.
package com.admob.inhouseads.data

import kotlinx.serialization.Serializable

/** The in-house ad shown in the home toolbar. */
@Serializable
data class ToolbarHouseAdModel(
    val show_house_ad: Boolean = false,
    val destination_app: String = "",
    val destination_url: String = "",
    val app_icon: String = ""
)
