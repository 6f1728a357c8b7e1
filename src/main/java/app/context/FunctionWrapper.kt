/*
 * Wraps a three-argument function as an Element, which NonWrapperFilter rejects.
 */
package app.context

import app.ui.ModifierBase

class FunctionWrapper(val function: (Any?, Any?, Any?) -> Any?) : ModifierBase(), Element
