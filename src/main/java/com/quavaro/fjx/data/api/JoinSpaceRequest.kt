package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

@Serializable
data class JoinSpaceRequest(
    val spaceId: String,
    val platform: String = "app",
) {
    /**
     * A call with only spaceId picks this constructor and sends "h5". "app" is used only when
     * decoding omits platform.
     */
    constructor(spaceId: String) : this(spaceId, "h5")
}
