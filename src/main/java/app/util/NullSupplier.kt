/*
 * A singleton no-argument function whose every call returns null.
 */
package app.util

object NullSupplier : () -> Any? {
  override fun invoke(): Any? {
    return null
  }
}
