package app.space.ui

import com.quavaro.fjx.data.model.Space

/**
 * Stato UI del dettaglio di uno spazio.
 */
data class SpaceDetailUiState(
    @JvmField val isLoading: Boolean,
    @JvmField val space: Space?,
    @JvmField val isMember: Boolean,
    @JvmField val joining: Boolean,
    @JvmField val contents: List<com.quavaro.fjx.data.model.Content>,
    @JvmField val isLoadingContent: Boolean,
    @JvmField val error: String?,
    @JvmField val contentPage: Int,
    @JvmField val hasMoreContent: Boolean,
    @JvmField val paymentMessage: String?
)
