package app.ui

class LaunchedAction : suspend (Any?) -> Unit {

    /**
     * It returns at once for any value and fills a required suspend callback slot.
     */
    override suspend fun invoke(value: Any?) {
        // Intentionally does nothing.
    }
}
