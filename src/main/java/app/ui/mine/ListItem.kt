/*
 * Describes one list row. As a data class, its equality, hashing and copy cover all seven
 * properties, and the last three default to false, false and null.
 */
package app.ui.mine

import androidx.compose.ui.graphics.Color

data class ListItem constructor(val key: String,
                                val label: String,
                                val icon: Int,
                                val iconColor: Color,
                                val hideForCreator: Boolean = false,
                                val operatorOnly: Boolean = false,
                                val subtitle: String? = null)
