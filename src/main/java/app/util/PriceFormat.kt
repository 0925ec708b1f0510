package app.util

import java.util.Locale

/** 分 → 元，保留两位小数，如 990 → "9.90" */
fun formatPrice(cents: Int): String = String.format(Locale.US, "%.2f", cents / 100.0)
