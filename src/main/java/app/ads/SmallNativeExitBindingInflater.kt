/*
 * Builds a SmallNativeExitBinding from the small_native_exit layout, checking that the loading
 * text and the template view exist before wrapping them with the root. A missing child throws
 * NullPointerException naming its resource ID, and a root that is not a ConstraintLayout fails the
 * cast. The companion keeps one shared instance.
 */
package app.ads

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.ads.nativetemplates.TemplateView
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import com.aldenex.tv.remote.smart.tv.remotecontrol.databinding.SmallNativeExitBinding

class SmallNativeExitBindingInflater {

    operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean): SmallNativeExitBinding {
        // The view is inflated with attachToRoot false. When attachToParent is true it is added to
        // parent by hand, and a null parent then throws.
        val view = inflater.inflate(R.layout.small_native_exit, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        // The id follows the lookup in progress, so the error names the first view that was not
        // found.
        var id = R.id.loading
        val loading = view.findViewById<TextView>(R.id.loading)
        if (loading != null) {
            id = R.id.my_template
            val myTemplate = view.findViewById<TemplateView>(R.id.my_template)
            if (myTemplate != null) {
                return SmallNativeExitBinding(view as ConstraintLayout, loading, myTemplate)
            }
        }
        val resourceName = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        val smallNativeExitInflater = SmallNativeExitBindingInflater()
    }
}
