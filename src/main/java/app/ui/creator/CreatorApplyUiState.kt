/*
 * Holds the creator application screen state: loading and upload flags, the form fields, the
 * chosen region and status feedback, with a check that the required fields are filled.
 */
package app.ui.creator

import android.net.Uri
import app.ui.components.Region
import com.quavaro.fjx.data.model.CreatorStatus

data class CreatorApplyUiState(
    // loading / upload
    val isLoading: Boolean,
    val isUploading: Boolean,
    val uploadProgress: String,

    // form fields
    val nickname: String,
    val mainPlatform: String,
    val platformName: String,
    val contactWay: String,
    val wechat: String,
    val accountScreenshotUrl: String,
    val accountScreenshotUri: Uri?,

    // region
    val selectedProvince: Region?,
    val selectedCity: Region?,
    val selectedDistrict: Region?,
    val showRegionPicker: Boolean,

    // status / feedback
    val creatorStatus: CreatorStatus?,
    val error: String?,
    val submitSuccess: Boolean
) {
    /**
     * Blank start: all strings are empty, nullable fields are null and flags are false, so
     * isFormValid returns false.
     */
    constructor() : this(false, false, "", "", "", "", "", "", "", null, null, null, null, false, null, null, false)

    /**
     * Whitespace-only text counts as blank. Only accountScreenshotUrl is checked, not
     * accountScreenshotUri. platformName is needed only when mainPlatform is exactly "OTHER":
     * "OTHER" with a blank platformName gives false.
     */
    fun isFormValid(): Boolean {
        return nickname.isNotBlank() &&
                mainPlatform.isNotBlank() &&
                contactWay.isNotBlank() &&
                wechat.isNotBlank() &&
                accountScreenshotUrl.isNotBlank() &&
                selectedProvince != null &&
                selectedCity != null &&
                selectedDistrict != null &&
                (mainPlatform != "OTHER" || platformName.isNotBlank())
    }
}
