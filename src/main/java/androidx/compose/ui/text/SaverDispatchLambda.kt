/*
 * Dispatches on [kind] to two-argument callbacks. Kinds 0 to 25 forward a SaverScope and a value
 * to the matching save function and return its result as is. Kinds 26 to 28 combine an accumulator
 * with a CoroutineContext.Element, and every other kind compares its two arguments with ==. Each
 * branch casts both arguments before use, so a value of the wrong type, or null cast to a non-null
 * type, throws before any save function runs.
 */
package androidx.compose.ui.text

import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.TextUnit
import kotlin.coroutines.CoroutineContext

// Merged two-argument lambda bodies; [kind] selects which one runs.
class SaverDispatchLambda(val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * For example, kind 10 with a scope and a TextUnit returns whatever saveTextUnit produces,
     * while kind 40 with two equal strings falls to the last branch and returns true.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> return saveAnnotatedString(
                p1 as SaverScope,
                p2 as AnnotatedString
            )

            1 -> return saveTextDecoration(p1 as SaverScope, p2 as TextDecoration)
            2 -> return saveTextGeometricTransform(p1 as SaverScope, p2 as TextGeometricTransform)
            3 -> return saveTextIndent(p1 as SaverScope, p2 as TextIndent)
            4 -> return saveFontWeight(p1 as SaverScope, p2 as FontWeight)
            5 -> return saveUrlLink(p1 as SaverScope, p2 as LinkAnnotation.Url)
            6 -> return saveBaselineShift(p1 as SaverScope, p2 as BaselineShift)
            // The list is cast only to List<*>, so its elements are not type-checked here.
            7 -> return saveRangeList(p1 as SaverScope, p2 as List<*>)
            8 -> return saveTextRange(p1 as SaverScope, p2 as TextRange)
            9 -> return saveShadow(p1 as SaverScope, p2 as Shadow)
            10 -> return saveTextUnit(p1 as SaverScope, p2 as TextUnit)
            11 -> return saveOffset(p1 as SaverScope, p2 as Offset)
            12 -> return saveLocaleList(p1 as SaverScope, p2 as LocaleList)
            13 -> return saveLocale(p1 as SaverScope, p2 as Locale)
            14 -> return saveLineHeightStyle(p1 as SaverScope, p2 as LineHeightStyle)
            // Ranges are accepted with any item type, since only the star-projected Range is
            // checked.
            15 -> return saveAnnotationRange(
                p1 as SaverScope,
                p2 as AnnotatedString.Range<*>
            )

            16 -> return saveClickableLink(
                p1 as SaverScope,
                p2 as LinkAnnotation.Clickable
            )

            17 -> return saveVerbatimTtsAnnotation(
                p1 as SaverScope,
                p2 as VerbatimTtsAnnotation
            )

            18 -> return saveUrlAnnotation(p1 as SaverScope, p2 as UrlAnnotation)
            19 -> return saveParagraphStyle(
                p1 as SaverScope,
                p2 as ParagraphStyle
            )

            20 -> return saveSpanStyle(p1 as SaverScope, p2 as SpanStyle)
            21 -> return saveTextLinkStyles(p1 as SaverScope, p2 as TextLinkStyles)
            22 -> return savePlatformParagraphStyle(
                p1 as SaverScope,
                p2 as PlatformParagraphStyle
            )

            23 -> return saveLineBreak(
                p1 as SaverScope,
                p2 as LineBreak
            )

            24 -> return saveTextMotion(p1 as SaverScope, p2 as TextMotion)
            // This saver is called on TextFieldValue rather than as a top-level function like the
            // other kinds.
            25 -> return TextFieldValue.saveTextFieldValue(
                p1 as SaverScope,
                p2 as TextFieldValue
            )

            // Returns the Boolean accumulator unchanged. The second argument is only cast, so an
            // argument that is not an Element still throws.
            26 -> {
                val b = p1 as Boolean
                p2 as CoroutineContext.Element
                return b
            }

            // Adds the element to the accumulated context; kinds 27 and 28 behave identically.
            27 -> return (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)

            28 -> return (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)

            else -> return p1 == p2
        }
    }
}
