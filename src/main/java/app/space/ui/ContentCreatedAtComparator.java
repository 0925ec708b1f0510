/*
 * Compares two Content items by their createdAt values for sorting.
 */
package app.space.ui;

import com.quavaro.fjx.data.model.Content;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders contents by creation time, newest first
public final class ContentCreatedAtComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // Swapping the arguments reverses the order: for times 5 and 9, compareValues(9, 5) is
        // positive, so 9 sorts first and null times sort last.
        return ComparisonsKt.compareValues(((Content) obj2).getCreatedAt(), ((Content) obj).getCreatedAt());
    }
}
