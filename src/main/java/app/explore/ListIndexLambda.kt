package app.explore

// Content type lookup for lazy list items: touches the item at the index and reports no type.
class ListIndexLambda(@JvmField val variant: Int, @JvmField val items: List<*>) : Function1<Any?, Any?> {
    override operator fun invoke(index: Any?): Any? {
        when (variant) {
            0 -> {
                val it = (index as Number).toInt()
                // The lookup throws for an out-of-range index before returning the null content
                // type.
                items[it]
                return null
            }
            else -> {
                val it = (index as Number).toInt()
                items[it]
                return null
            }
        }
    }
}
