package app.ui.components

import androidx.compose.runtime.MutableState
import app.ui.components.Region

internal class RegionSelectionAction(
  private val region: Region,
  private val onRegionPicked: (Region, Region, Region) -> Unit,
  private val levelState: MutableState<RegionLevel>,
  private val cityState: MutableState<Region?>,
  private val districtState: MutableState<Region?>
) : () -> Unit {

  // Stores the pick for the current level and moves one level down; on the last level reports all three picks.
  override fun invoke() {
    // Levels only move forward, from PROVINCE to CITY to DISTRICT. The DISTRICT branch leaves the
    // level unchanged, so each later tap reports again.
    when (levelState.value) {
      RegionLevel.PROVINCE -> {
        cityState.value = region
        levelState.value = RegionLevel.CITY
      }
      RegionLevel.CITY -> {
        districtState.value = region
        levelState.value = RegionLevel.DISTRICT
      }
      RegionLevel.DISTRICT -> {
        // Both earlier picks must be set before this level is reached. If either is null, !!
        // throws a NullPointerException.
        val city = cityState.value!!
        val district = districtState.value!!
        onRegionPicked(city, district, region)
      }
    }
  }
}
