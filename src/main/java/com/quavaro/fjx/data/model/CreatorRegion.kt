/*
 * Holds a creator's province, city and district names for serialization; any name missing from the
 * input stays null.
 */
package com.quavaro.fjx.data.model

import kotlinx.serialization.Serializable

@Serializable
data class CreatorRegion(
    val provinceName: String? = null,
    val cityName: String? = null,
    val districtName: String? = null,
)
