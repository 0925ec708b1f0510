package app.image

import app.di.ServiceFactory
import java.net.URI

/** Image and media URLs as the API gives them: absolute ones stay, paths are taken against the API's base URL. */
object ImageUrls {

    fun resolve(url: String): String {
        if (url.isBlank() || url.startsWith("http://") || url.startsWith("https://")) return url
        return runCatching { URI(ServiceFactory.baseUrl).resolve(url).toString() }.getOrDefault(url)
    }
}
