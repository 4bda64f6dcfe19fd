// Stand-in for the maker's ad library (com.admobads.data.RemoteModel), which is not served here.
package com.admobads.data

import kotlinx.serialization.Serializable

/** One ad placement: its ad unit id and whether it is hidden. */
@Serializable
data class RemoteModel(
    val id: String = "",
    val hide: Boolean = false
)
