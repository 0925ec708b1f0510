/*
 * Defines the base colour constants and AppColors, the catalogue of named colours the screens
 * read. Many AppColors entries read a top-level constant or another entry, so changing the source
 * moves every entry built on it. Entries built from their own literal change only when that
 * literal is edited. Capitalised duplicates give other spellings of the same value.
 */
package theme

import androidx.compose.ui.graphics.Color

val Primary = Color(0xFFEC4899)
val Secondary = Color(0xFF8B5CF6)
val Success = Color(0xFF10B981)
val Warning = Color(0xFFF59E0B)
val Error = Color(0xFFEF4444)
val TextPrimary = Color(0xFF1F2937)
val TextSecondary = Color(0xFF6B7280)
val TextTertiary = Color(0xFF9CA3AF)
val Background = Color(0xFFFDF2F8)
val Divider = Color(0xFFF3F4F6)
val Border = Color(0xFFE5E7EB)
/**
 * Reads Error, so required marks always match the error colour.
 */
val RequiredMarkColor = Error

object AppColors {
    val primary = theme.Primary
    val Primary @JvmName("getPrimaryAlias") get() = primary
    val secondary = theme.Secondary
    val Secondary @JvmName("getSecondaryAlias") get() = secondary
    val accent = Color(0xFFF472B6)
    val Accent @JvmName("getAccentAlias") get() = accent
    val highlight = Color(0xFFA855F7)
    val error = theme.Error
    val Error @JvmName("getErrorAlias") get() = error
    /**
     * errorColor and destructive only copy error, so they follow any change to Error.
     */
    val errorColor = error
    val ErrorText = Color(0xFFDC2626)
    val destructive = error
    val warning = theme.Warning

    val background = theme.Background
    val backgroundSecondary = Color(0xFFFAF5FF)
    val backgroundTertiary = Color(0xFFFFFFFF)

    val textPrimary = theme.TextPrimary
    val TextPrimary @JvmName("getTextPrimaryAlias") get() = textPrimary
    val textSecondary = theme.TextSecondary
    val TextSecondary @JvmName("getTextSecondaryAlias") get() = textSecondary
    val TextTertiary = theme.TextTertiary
    /**
     * textHint has its own literal instead of reading TextTertiary, so editing one does not change
     * the other.
     */
    val textHint = Color(0xFF9CA3AF)
    val TextHint @JvmName("getTextHintAlias") get() = textHint
    val textMuted = Color(0xFFA1A1AA)
    val TextMuted @JvmName("getTextMutedAlias") get() = textMuted
    val muted = Color(0xFFD1D5DB)
    val TextLabel = Color(0xFF374151)
    val TextDisabled = Color(0xFF9CA3AF)
    val textBody = Color(0xFF374151)
    val body = textBody
    val BodyText = textBody
    val text = textPrimary
    val TitleText = Color(0xFF111827)
    @get:JvmStatic @get:JvmName("getTitleColor")
    val titleColor = TitleText
    val statusTitle = Color(0xFFFFFFFF)
    val nicknameColor = Color(0xFF374151)
    val daysAgoColor = Color(0xFF9CA3AF)
    val followedText = Color(0xFF6B7280)
    /**
     * linkColor, RvAccent and decorationPrimary all read primary and so follow the brand colour.
     */
    val linkColor = primary

    val border = theme.Border
    val Border @JvmName("getBorderAlias") get() = border
    val divider = theme.Divider
    val Divider @JvmName("getDividerAlias") get() = divider
    val disabled = Color(0xFFD1D5DB)
    val DisabledContainer = Color(0xFFF9FAFB)

    val icon = Color(0xFF6B7280)
    val iconTint = Color(0xFF9CA3AF)
    val IconTint @JvmName("getIconTintAlias") get() = iconTint
    val crownTint = Color(0xFFF59E0B)
    val wechatTint = Color(0xFF07C160)
    val RvAccent = primary

    val gradientStart = Color(0xFFF472B6)
    val GradientStart @JvmName("getGradientStartAlias") get() = gradientStart
    val gradientMid = Color(0xFFFAE8FF)
    val gradientEnd = Color(0xFFA855F7)
    val GradientEnd @JvmName("getGradientEndAlias") get() = gradientEnd
    val HeaderStart = Color(0xFFFCE7F3)
    val HeaderEnd = Color(0xFFF3E8FF)
    val pendingGradientStart = Color(0xFFF59E0B)
    val pendingGradientEnd = Color(0xFFFBBF24)
    val decorationPrimary = primary
    val decorationSecondary = secondary

    val BadgeBackground = Color(0xFFFCE7F3)
    val BadgeText = Color(0xFFBE185D)
}
