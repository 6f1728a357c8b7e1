/*
 * Pairs an integer position with a value that may be any type or null.
 */
package app.tasks

data class IndexedValue(val index: Int, val value: Any?)
