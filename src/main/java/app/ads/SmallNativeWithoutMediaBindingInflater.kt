/*
 * Builds a SmallNativeWithoutMediaBinding from the small_native_without_media layout. It looks up
 * the frame layout, the loading text and the template view in that order, then wraps them with the
 * root. AdListenerAdapter later toggles the template and loading views of this binding. A missing
 * child throws NullPointerException naming its resource ID, and a root that is not a
 * ConstraintLayout fails the cast. The companion holds one shared instance.
 */
package app.ads

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.ads.nativetemplates.TemplateView
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import com.aldenex.tv.remote.smart.tv.remotecontrol.databinding.SmallNativeWithoutMediaBinding

public class SmallNativeWithoutMediaBindingInflater {

    operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean): SmallNativeWithoutMediaBinding {
        // The view is inflated unattached and added only when attachToParent is true. A null parent
        // with true throws here.
        val view = inflater.inflate(R.layout.small_native_without_media, parent, false)
        if (attachToParent) {
            parent!!.addView(view)
        }
        // The id is advanced before each lookup, so if the loading text is absent the message
        // names R.id.loading rather than frameLayout.
        var id = R.id.frameLayout
        val layout = view.findViewById<FrameLayout>(R.id.frameLayout)
        if (layout != null) {
            id = R.id.loading
            val loading = view.findViewById<TextView>(R.id.loading)
            if (loading != null) {
                id = R.id.my_template
                val myTemplate = view.findViewById<TemplateView>(R.id.my_template)
                if (myTemplate != null) {
                    return SmallNativeWithoutMediaBinding(
                        view as ConstraintLayout,
                        layout,
                        loading,
                        myTemplate)
                }
            }
        }
        val resourceName = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        val smallNativeWithoutMediaInflater = SmallNativeWithoutMediaBindingInflater()
    }
}
