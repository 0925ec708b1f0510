package app.upload

import android.content.Context

class RefreshFlags(context: Context) {
    private val prefs = context.getSharedPreferences("refresh_flags", Context.MODE_PRIVATE)
    /**
     * Flags are only ever set to true here. apply() writes asynchronously.
     */
    fun setFlag(flag: String) { prefs.edit().putBoolean(flag, true).apply() }
    companion object
}
