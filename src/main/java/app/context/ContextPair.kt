/*
 * Combines two ModifierChain values into one chain that visits every element of left before any
 * element of right. all stops at the first failing half, foldIn feeds the left result into the
 * right, and equality and hash both depend on the order of the halves.
 */
package app.context

class ContextPair(
    val left: ModifierChain,
    val right: ModifierChain
) : ModifierChain {
    override fun all(predicate: (Element) -> Boolean): Boolean {
        return left.all(predicate) && right.all(predicate)
    }

    override fun equals(other: Any?): Boolean {
        return other is ContextPair && left == other.left && right == other.right
    }

    override fun <R> foldIn(initial: R, operation: (R, Element) -> R): R {
        // Left is folded first, and its result becomes the initial value for right.
        return right.foldIn(left.foldIn(initial, operation), operation)
    }

    override fun hashCode(): Int {
        return left.hashCode() + 31 * right.hashCode()
    }

    override fun toString(): String {
        // Elements a and b give "[a, b]".
        return "[${foldIn("") { acc, item ->
            if (acc.isEmpty()) {
                item.toString()
            } else {
                "$acc, $item"
            }
        }}]"
    }
}
