/*
 * Holds the publish screen's whole state as one immutable snapshot, which callers change through
 * copy() with new field values.
 */
package app.publish

import android.net.Uri
import java.io.File

/**
 * LoadSpacesCoroutine sets spaceId to null, together with an error message, whenever no space can
 * be chosen.
 */
data class PublishUiState(
    val isLoading: Boolean,
    val isUploading: Boolean,
    val uploadProgress: String,
    val publishType: String,
    val mediaType: String,
    val spaceId: String?,
    val title: String,
    val text: String,
    val videoUri: Uri?,
    val videoUrl: String,
    val videoDuration: Float,
    val coverUri: Uri?,
    val coverUrl: String,
    val coverTime: Float,
    val isGeneratingCover: Boolean,
    val coverLocalFile: File?,
    val imageUris: List<Uri>,
    val imageUrls: List<String>,
    val error: String?,
    val publishSuccess: Boolean
)
