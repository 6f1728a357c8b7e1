/*
 * Predicate that ignores its E1_2 input and always returns the constructor's value.
 */
package app.remote.pairing

import T.E1_2

class ConstantBooleanLambda(
    private val value: Boolean,
) : (E1_2) -> Boolean {
    override fun invoke(input: E1_2): Boolean = value
}
