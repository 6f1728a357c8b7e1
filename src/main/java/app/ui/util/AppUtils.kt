/*
 * Builds Typeface objects from several sources and picks the closest font entry for a style, while
 * the companion holds separate static helpers for views, permissions, Compose shadows and sizes.
 * The two file-based builders follow the same steps: get a file from n2.a_2.m, fill it, load it
 * with Typeface.createFromFile, and delete it afterwards. findBestMatch scores candidates on
 * weight and italic values taken from the style bits. checkOpPermission combines a runtime
 * permission check with an app-op check into a single 0, -1 or -2 result.
 */
package app.ui.util

import L5.o_2
import T.v1_2
import W.Q
import W.X_2
import W.l0_2
import W.m_2
import W.q
import a2.D_2
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.res.Resources
import android.graphics.Typeface
import android.os.Binder
import android.os.Build
import android.os.Process
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import dialog.LoadingDialog
import java.io.InputStream
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs
import kotlin.math.max
import q0.C_2
import q0.P
import q0.p_2
import q0.u_2
import restart.ScreenRestartLambda
import screens.NavControllerLambda
import screens.TvListContent
import storage.ListStorage
import tvremote.IrRemoteViewModel
import y1.h_2
import s1.e_2

abstract class AppUtils {
    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(variant: Int)

    abstract fun createFromFontFamily(context: Context?, fonts: Array<h_2?>?, style: Int): Typeface?
    abstract fun createFromResourcesFamily(
        context: Context?,
        entry: e_2,
        resources: Resources?,
        style: Int
    ): Typeface?

    open fun createFromInputStream(context: Context?, inputStream: InputStream?): Typeface? {
        // A null file returns null before the stream is touched. Once a file exists, the finally
        // block deletes it in every case: when loading succeeds, when n2.a_2.j reports false, and
        // when a RuntimeException is caught and turned into null.
        val file = n2.a_2.m(context) ?: return null
        try {
            return if (!n2.a_2.j(inputStream, file)) null else Typeface.createFromFile(
                file.path
            )
        } catch (e: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    open fun createFromFontInfo(context: Context?, list: List<*>?, style: Int): Typeface? {
        // This base implementation fails on every call, so a result can only come from a subclass
        // that overrides it.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    open fun createFromResourceFile(
        context: Context?,
        resources: Resources?,
        resourceId: Int,
        path: String?,
        style: Int
    ): Typeface? {
        // Follows the same file steps as createFromInputStream, except that n2.a_2.i fills the
        // file from the resource id.
        val file = n2.a_2.m(context) ?: return null
        try {
            return if (!n2.a_2.i(
                    file,
                    resources,
                    resourceId
                )
            ) null else Typeface.createFromFile(
                file.path
            )
        } catch (e: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    open fun findBestMatch(fonts: Array<h_2>, style: Int): h_2? {
        j2.b_2(19)
        // Style bit 1 selects weight 700 instead of 400 and bit 2 requests italic, so style 3
        // means weight 700 italic.
        val weight = if ((style and 1) == 0) 400 else 700
        val italic = (style and 2) != 0
        var best: h_2? = null
        var bestScore = Int.MAX_VALUE
        for (font in fonts) {
            val distance = abs(font.c - weight)
            val doubled = distance * 2
            // The score is twice the weight distance, plus one when the italic flag differs, so
            // weight always outranks italic and italic only breaks weight ties. With style 1 (700,
            // upright), an upright 600 scores 200 while an italic 700 scores 1 and wins. The
            // strict comparison keeps the earlier entry on equal scores, and an empty array
            // returns null.
            val score = if (font.d == italic) doubled else doubled + 1
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }

    companion object {

        /**
         * Finds the SavedStateRegistryOwner for a given view.
         *
         * @param view The view from which to start the search.
         * @return The found SavedStateRegistryOwner, or null if there is none.
         */
        @JvmStatic
        fun findSavedStateRegistryOwner(view: View): o2.g_2? {
            return g6.i_2.S(
                g6.i_2.U(
                    g6.i_2.T(o2.h_2.d, view),
                    o2.h_2.f,
                ),
            ) as o2.g_2?
        }

        /**
         * Sets the SavedStateRegistryOwner tag for a given view.
         *
         * @param view The view to which the owner will be assigned.
         * @param owner The SavedStateRegistryOwner to set.
         */
        @JvmStatic
        fun setSavedStateRegistryOwner(
            view: View,
            owner: o2.g_2?,
        ) {
            view.setTag(
                R.id.view_tree_saved_state_registry_owner,
                owner,
            )
        }

        /**
         * Returns PERMISSION_DENIED when the runtime check fails, 0 when the permission maps to no
         * app op or the op check returns 0, and -2 for any other op result.
         */
        @JvmStatic
        fun checkOpPermission(
            context: Context,
            permission: String,
        ): Int {
            val myPid = Process.myPid()
            val myUid = Process.myUid()
            var packageName = context.packageName
            return when {
                context.checkPermission(permission, myPid, myUid) == PERMISSION_DENIED -> PERMISSION_DENIED

                else -> {
                    val permissionToOp = AppOpsManager.permissionToOp(permission) ?: return 0
                    // A null package name falls back to the first package for this uid; if there
                    // is none, the result is PERMISSION_DENIED without checking app ops.
                    if (packageName == null) {
                        val packagesForUid = context.packageManager.getPackagesForUid(myUid)
                        packageName =
                            if (packagesForUid != null && packagesForUid.size > 0) packagesForUid[0] else return PERMISSION_DENIED
                    }
                    val noteProxyOpNoThrow =
                        if (Process.myUid() == myUid && context.packageName == packageName) {
                            // From API 29 the op is checked first for the Binder calling uid and,
                            // only if that returns 0, again for this uid with the package from
                            // p1.d_2.a. A missing AppOpsManager counts as 1, which leads to -2.
                            if (Build.VERSION.SDK_INT >= 29) {
                                val appOpsManager = context.getSystemService(AppOpsManager::class.java)
                                val callingUid = Binder.getCallingUid()
                                val checkOpNoThrow = appOpsManager?.checkOpNoThrow(
                                    permissionToOp,
                                    callingUid,
                                    packageName
                                ) ?: 1
                                if (checkOpNoThrow == 0) (appOpsManager?.checkOpNoThrow(
                                    permissionToOp, myUid, p1.d_2.a(context)
                                ) ?: 1) else checkOpNoThrow
                            } else context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(
                                permissionToOp,
                                packageName
                            )
                        } else context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(
                            permissionToOp,
                            packageName
                        )
                    // -2: permission granted but the app op is not allowed
                    if (noteProxyOpNoThrow != 0) -2 else 0
                }
            }
        }

        @JvmStatic
        fun addShadow(
            modifier: j0.o_2?,
            elevation: Float,
            shape: J.d_2?,
            ambientColor: Long,
            spotColor: Long,
            defaultsMask: Int,
        ): j0.o_2? {
            // Bit 2 of defaultsMask swaps the shape for p_2.a, and bits 8 and 0x10 swap the
            // ambient and spot colors for C_2.a, ignoring the values passed in.
            val resolvedShape: P? = if ((defaultsMask and 2) != 0) p_2.a else shape
            val clip = elevation.compareTo(0f) > 0
            val resolvedAmbientColor = if ((defaultsMask and 8) != 0) C_2.a else ambientColor
            val resolvedSpotColor = if ((defaultsMask and 0x10) != 0) C_2.a else spotColor
            // Because clip is true exactly when elevation is above zero, zero or negative
            // elevation returns the modifier unchanged. Otherwise a null modifier or shape fails
            // the non-null assertions below.
            if (elevation.compareTo(0f) <= 0 && !clip) {
                return modifier
            }
            return modifier!!.then(
                ShadowGraphicsLayerElement(
                    elevation,
                    resolvedShape!!,
                    clip,
                    resolvedAmbientColor,
                    resolvedSpotColor,
                ),
            )
        }

        /**
         * Subtracts insets from both components of the packed size and clamps each at zero, so
         * components 100 and 30 with insets 40 give 60 and 0.
         */
        @JvmStatic
        fun deflateSize(
            size: Long,
            insets: Float,
        ): Long =
            n2.b_2.b(
                max(0f, p0.a_2.b(size) - insets),
                max(0f, p0.a_2.c(size) - insets),
            )

        /**
         * Searches only below the given view: each direct child is asked through findViewById,
         * which can also match the child itself, and the first hit in child order wins. A view
         * that is not a ViewGroup always yields null.
         */
        @JvmStatic
        fun findViewByIdRecursive(
            id: Int,
            view: View,
        ): View? {
            if (view is ViewGroup) {
                for (i in 0..<view.childCount) {
                    val findViewById = view.getChildAt(i).findViewById<View>(id)
                    if (findViewById != null) {
                        return findViewById
                    }
                }
            }
            return null
        }
    }
}
