/*
 * Hand-written value type: equals compares all five properties, and hashCode folds them in the
 * same order using the multiplier 31. Two items with equal fields therefore match in sets and
 * maps. The constructor takes icon first, but equality, hashing and toString start with key.
 */
package app.ui.mine

import kotlin.jvm.internal.Intrinsics

/**
 * All five parameters are stored unchanged by the init block.
 */
class GridItem constructor(icon: Int,
                           key: String,
                           label: String,
                           creatorOnly: Boolean,
                           isWhaleIcon: Boolean) {
  val creatorOnly: Boolean
  val icon: Int
  val isWhaleIcon: Boolean
  val key: String
  val label: String
  override fun equals(other: Any?): Boolean {
    if(this === other) {
      return true
    }
    if(!(other is GridItem)) {
      return false
    }
    val o: GridItem = other
    // This null-safe comparison matches equality on the String properties.
    if(!Intrinsics.areEqual(this.key, o.key)) {
      return false
    }
    if(!Intrinsics.areEqual(this.label, o.label)) {
      return false
    }
    if(!(this.icon == o.icon)) {
      return false
    }
    if(!(this.creatorOnly == o.creatorOnly)) {
      return false
    }
    if(!(this.isWhaleIcon == o.isWhaleIcon)) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result: Int = this.key.hashCode()
    result = 31 * result + this.label.hashCode()
    // The icon Int is added directly. Integer overflow wraps silently, which hashing allows.
    result = 31 * result + this.icon
    result = 31 * result + this.creatorOnly.hashCode()
    result = 31 * result + this.isWhaleIcon.hashCode()
    return result
  }

  override fun toString(): String {
    return "GridItem(key=${this.key}, label=${this.label}, icon=${this.icon}, creatorOnly=${this.creatorOnly}, isWhaleIcon=${this.isWhaleIcon})"
  }

  /**
   * The vals are declared without initializers, so they must be assigned here. This block runs at
   * construction, even though it appears after the methods.
   */
  init {
    this.key = key
    this.label = label
    this.icon = icon
    this.creatorOnly = creatorOnly
    this.isWhaleIcon = isWhaleIcon
  }
}
