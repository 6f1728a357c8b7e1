/*
 * A predicate that returns false for FunctionWrapper elements and true for every other Element.
 */
package app.context

object NonWrapperFilter : (Element) -> Boolean {
    override fun invoke(p: Element): Boolean {
        if (p is FunctionWrapper) {
            return false
        }
        return true
    }
}
