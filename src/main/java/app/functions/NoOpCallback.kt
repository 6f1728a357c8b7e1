/*
 * An ActionCallback whose invoke does nothing and returns null.
 */
package app.functions

import app.callbacks.ActionCallback

object NoOpCallback : ActionCallback {
    override fun invoke(): Any? = null
}
