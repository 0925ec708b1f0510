package com.quavaro.fjx.data.api

import kotlinx.serialization.Serializable

/** Only the fields that are set are sent. */
@Serializable
data class UpdateProfileRequest(
    val nickname: String? = null,
    val avatar: String? = null,
    val gender: String? = null,
    val age: Int? = null,
    val provinceCode: String? = null,
    val provinceName: String? = null,
    val cityCode: String? = null,
    val cityName: String? = null,
    val districtCode: String? = null,
    val districtName: String? = null
)
