package app.network.convert

import kotlin.reflect.KType
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromStream
import kotlinx.serialization.serializer
import okhttp3.ResponseBody

class JsonResponseConverter<T : Any>(
    private val kType: KType,
) : ResponseConverter<T> {

    @Suppress("BlockingMethodInNonBlockingContext")
    override fun convert(l: ResponseBody?): T? {
        // A missing body yields null instead of an exception.
        if (l == null) return null

        // use closes the body even when decoding throws.
        l.use {
            val stream = it.byteStream() ?: return null

            // The serializer comes from the default module, but decoding uses the configured json.
            val deserializer = Json.Default.serializersModule.serializer(kType)
            return json.decodeFromStream(deserializer, stream) as T
        }
    }

    companion object {
        private val json = Json(builderAction = JsonSettings)
    }
}
