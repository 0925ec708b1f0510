// Stand-in for the app's backend, for tests and the app's start only: app version check and the APK download.
package backend

private fun versionParts(v: String) = v.trim().removePrefix("v").split('.').map { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }

/** Negative, zero or positive as [a] is older than, the same as or newer than [b]. */
internal fun compareVersions(a: String, b: String): Int {
    val x = versionParts(a)
    val y = versionParts(b)
    return (0 until maxOf(x.size, y.size)).map { x.getOrElse(it) { 0 }.compareTo(y.getOrElse(it) { 0 }) }.firstOrNull { it != 0 } ?: 0
}

/** Some stable bytes standing for the APK of a version (a zip header, then filler). */
internal fun apkBytes(v: Version): ByteArray = ByteArray(64 * 1024 + v.code) { i -> if (i < 4) byteArrayOf(0x50, 0x4b, 3, 4)[i] else (i * 31 + v.code).toByte() }

private fun Version.apkName() = "app-$name.apk"

internal fun Routes.appRoutes() {
    get("app/version") {
        val current = q("version").orEmpty() // no version: anything released is newer
        val v = st.latest
        if (compareVersions(current, v.name) >= 0) return@get ok("hasUpdate" to false, "latestVersion" to v.name, "versionCode" to v.code)
        ok("hasUpdate" to true, "latestVersion" to v.name, "versionCode" to v.code, "downloadUrl" to "${st.rootUrl}download/${v.apkName()}",
            "updateLog" to v.log, "forceUpdate" to v.force, "fileSize" to apkBytes(v).size.toLong())
    }
    on("GET", "download/{name}") {
        val v = st.latest
        if (p("name") != v.apkName()) fail("文件不存在", "NOT_FOUND", 404)
        Reply(200, "application/vnd.android.package-archive", apkBytes(v))
    }
}
