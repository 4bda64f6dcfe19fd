// Stand-in for the maker's in-house ad library (com.admob.inhouseads.data.InHouseModel), which is not served here.
package com.admob.inhouseads.data

import kotlinx.serialization.Serializable

/** One in-house (cross-promotion) ad: where it leads, what it shows and how it behaves. */
@Serializable
data class InHouseModel(
    val use_splash_back_fill: Boolean = false,
    val destination_app: String = "",
    val destination_url: String = "",
    val app_icon: String = "",
    val title: String = "",
    val headline: String = "",
    val benifit_1: String = "",
    val benifit_2: String = "",
    val cross_timer: Long = 0L,
    val cross_position: String? = null,
    val ad_type: String? = "1",
    val backpress: Boolean = false
)
