package app.network

import kotlinx.serialization.json.Json

/** The one Json the Retrofit converter and the app's own decoding share. */
object SerializationModule {
    val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        explicitNulls = false
        coerceInputValues = true
    }
}
