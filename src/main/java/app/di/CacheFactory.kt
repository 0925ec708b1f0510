package app.di

import coil.disk.DiskCache
import coil.memory.MemoryCache
import com.quavaro.fjx.FjxApplication

/**
 * Builds Coil's memory cache for type 0 and its disk cache under the application's cache
 * directory for any other type.
 */
class CacheFactory(
    val application: FjxApplication,
    val cacheType: Int,
) : Function0<Any> {
    override fun invoke(): Any = when (cacheType) {
        // Coil takes this as a fraction of the app's available memory, so 0.25 allows up to a
        // quarter of it.
        0 -> MemoryCache.Builder(application)
            .maxSizePercent(0.25)
            .build()
        else -> {
            val cacheDir = application.cacheDir.resolve("image_cache")
            DiskCache.Builder()
                .directory(cacheDir)
                .maxSizeBytes(100L * 1024 * 1024)
                .build()
        }
    }
}
