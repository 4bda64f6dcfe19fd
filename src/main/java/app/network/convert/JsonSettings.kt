package app.network.convert

import kotlinx.serialization.json.JsonBuilder

/**
 * This builder is applied once to create the shared Json that JsonResponseConverter decodes with.
 */
internal val JsonSettings: JsonBuilder.() -> Unit = {
    c = true
    a = true
    b = false
    i = true
}
