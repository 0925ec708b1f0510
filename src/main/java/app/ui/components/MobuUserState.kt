package app.ui.components

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** The region picker's lists, read from the regions.json asset that ships with the app. */
internal object MobuUserState {
    /** Empty until reload has read the asset. */
    var provinces by mutableStateOf(emptyList<Region>())
        private set

    /** Each province's cities by its code. */
    var cities by mutableStateOf(emptyMap<String, List<Region>>())
        private set

    /** Each city's districts by its code. */
    var districts by mutableStateOf(emptyMap<String, List<Region>>())
        private set

    /** Reads the asset again; when it can't be read the lists stay as they were. */
    fun reload(context: Context) {
        val tree = try {
            Json.decodeFromString<List<RegionEntry>>(context.assets.open("regions.json").use { it.readBytes().decodeToString() })
        } catch (e: Exception) {
            return
        }
        cities = tree.associate { p -> p.code to p.children.map { Region(it.code, it.name) } }
        districts = tree.flatMap { it.children }.associate { c -> c.code to c.children.map { Region(it.code, it.name) } }
        provinces = tree.map { Region(it.code, it.name) }
    }

    /** A region of the asset with the regions one level down. */
    @Serializable
    private class RegionEntry(val code: String, val name: String, val children: List<RegionEntry> = emptyList())
}
