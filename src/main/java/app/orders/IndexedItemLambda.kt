/*
 * Reads the element of items at a numeric index, truncated by toInt, and returns transform applied
 * to it.
 */
package app.orders

    class IndexedItemLambda(val items: List<*>, val kind: Int, val transform: (Any?) -> Any?) : (Any?) -> Any? {
        override fun invoke(index: Any?): Any? = transform(items[(index as Number).toInt()])
    }
