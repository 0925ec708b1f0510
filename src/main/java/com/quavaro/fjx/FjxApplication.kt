/*
 * As Coil's ImageLoaderFactory, the application supplies Coil's ImageLoader. Both its memory cache
 * and disk cache are built by CacheFactory.
 */
package com.quavaro.fjx

import app.di.ApplicationBase
import app.di.CacheFactory
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.disk.DiskCache
import coil.memory.MemoryCache

class FjxApplication : ApplicationBase(), ImageLoaderFactory {
    override fun newImageLoader(): ImageLoader = ImageLoader.Builder(this)
        .memoryCache { CacheFactory(this, 0)() as MemoryCache }
        .diskCache { CacheFactory(this, 1)() as DiskCache }
        .build()
}
