package app.ui.components

/** One entry of the region picker: a province, city or district, by its code. */
data class Region(
    val code: String,
    val name: String,
)

/** The picker's current level: province, then city, then district. */
enum class RegionLevel { PROVINCE, CITY, DISTRICT }
