/*
 * Compares Comparable values in ascending order when order is 0 and in descending order for any
 * other value; ASC and DESC are the shared instances, and reversed switches between them.
 */
package app.sort

class OrderComparator(val order: Int) : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return when (order) {
            0 -> a.compareTo(b)
            else -> b.compareTo(a)
        }
    }

    override fun reversed(): Comparator<Comparable<Any>> =
        if (order == 0) DESC else ASC

    companion object {
        val ASC: OrderComparator = OrderComparator(0)
        val DESC: OrderComparator = OrderComparator(1)
    }
}
