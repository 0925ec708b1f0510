/*
 * Records pending refreshes as true booleans in a private preferences file, one key per flag; each
 * extension below builds its key from a fixed prefix plus an id where given.
 */
package app.upload

import android.content.Context

class RefreshFlags(context: Context) {
    private val prefs = context.getSharedPreferences("refresh_flags", Context.MODE_PRIVATE)
    /**
     * apply writes in the background; setting an existing flag again leaves it true.
     */
    fun setFlag(flag: String) { prefs.edit().putBoolean(flag, true).apply() }
    companion object
}

fun RefreshFlags.triggerHomeContentRefresh() = setFlag("NEED_REFRESH_FEED")
/**
 * The id follows the prefix directly, so id 42 gives NEED_REFRESH_CREATOR_PROFILE_42.
 */
fun RefreshFlags.triggerCreatorProfileRefresh(creatorId: String) = setFlag("NEED_REFRESH_CREATOR_PROFILE_$creatorId")
fun RefreshFlags.triggerCreatorLikedRefresh(creatorId: String) = setFlag("NEED_REFRESH_CREATOR_LIKED_$creatorId")
fun RefreshFlags.triggerUserContentsRefresh(userId: String) = setFlag("NEED_REFRESH_USER_CONTENTS_$userId")
fun RefreshFlags.triggerContentDetailRefresh(contentId: String) = setFlag("NEED_REFRESH_CONTENT_DETAIL_$contentId")
