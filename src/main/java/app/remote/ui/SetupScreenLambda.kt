/*
 * Builds one of two screen bodies as a three-argument callback, with the branch fixed by the kind
 * value that each constructor sets. Kind 0 reads padding, a composer and a change mask from its
 * arguments. It either skips the body or builds a padded column holding a cast icon, a title, a
 * caption, a CastButton wired to a ConnectTapAction, and a row filled by CastRowContent. Kind 1
 * uses only the composer argument and lays out a device list whose item content is a
 * DeviceGridContent. Both branches keep their callback object in the composer through K() and f0,
 * building a new one only when an h check reports true or nothing is stored yet.
 */
package app.remote.ui

import android.content.Context
import T.n2_2
import T.q2_2
import T.r2_2
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import devices.DeviceGridContent
import viewmodel.RemoteViewModel
import widgets.LoadingContent

/**
 * Composable content selected by [kind]: the cast screen (0) and the device list (1); the
 * splash screen (2) is SplashScreen.kt.
 */
class SetupScreenLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set to 1 by the constructor taking padding and devices and to 0 by the one taking two
     * launchers; invoke branches on it.
     */
    val kind: Int
    /**
     * Holds the padding for kind 1 and the first launcher for kind 0; secondary likewise holds the
     * device list or the second launcher.
     */
    val primary: Any?
    val secondary: Any?
    val context: Context
    /**
     * A RemoteViewModel for kind 1, or the y_2 reference handed to CastRowContent for kind 0.
     */
    val extra: Any?
    val navController: a2.D_2
    /**
     * Passed to ConnectTapAction and CastRowContent in kind 0 and to DeviceGridContent in kind 1.
     */
    val state: W.X_2

    /**
     * Kind 1 constructor: padding goes to primary, devices to secondary and the view model to
     * extra.
     */
    constructor(
        padding: C.j0_2,
        devices: List<*>,
        context: Context,
        viewModel: RemoteViewModel,
        navController: a2.D_2,
        state: W.X_2
    ) {
        kind = 1
        primary = padding
        secondary = devices
        this.context = context
        extra = viewModel
        this.navController = navController
        this.state = state
    }

    /**
     * Each branch casts the untyped arguments to the types its constructor stored, so a mismatched
     * kind and argument set fails with a ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val padding = p1 as C.j0_2
                val composer = p2 as W.m_2
                val changed = (p3 as Number).toInt()
                // When bits 1 and 2 of the mask are clear, f(padding) adds 4 or 2. For example, a
                // mask of 16 with f true gives 20, and 20 and 0x13 is 16, so the body renders;
                // with f false it gives 18, which matches 18 and lets B() decide whether to skip.
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as W.q).f(padding)) 4 else 2) else changed
                // Nothing changed: skip to the end of the group.
                if ((dirty and 0x13) == 18 && (composer as W.q).B()) {
                    composer.P()
                } else {
                    val companion = j0.l_2.a
                    val paddedModifier = androidx.compose.foundation.layout.a_2.h(
                        androidx.compose.foundation.layout.c_2.d(companion, 1.0f), padding
                    )
                    // The same 16f is reused for the column spacing, the spacer under the icon,
                    // the button modifier and the row padding.
                    val spacing = 16f
                    val contentModifier = androidx.compose.foundation.layout.a_2.i(paddedModifier, spacing)
                    val horizontalAlignment = j0.b_2.D
                    val columnPolicy = C.u_2.a(C.j_2.c, horizontalAlignment, composer, 48)
                    val composerImpl = composer as W.q
                    val compositeKey = composerImpl.P
                    val localMap = composerImpl.m()
                    val materializedModifier = j0.a_2.c(composer, contentModifier)
                    val nodeFactory = I0.j_2.b
                    // Opens the column node, creating it on first composition.
                    composerImpl.Z()
                    // O selects between l(nodeFactory) and i0() before the policy, locals and
                    // modifier are applied through V.
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    W.d_2.V(composer, I0.j_2.f, columnPolicy)
                    W.d_2.V(composer, I0.j_2.e, localMap)
                    val setCompositeKey = I0.j_2.g
                    // The composite key is written again when O is set or the value K() returns no
                    // longer equals the key read before the node was opened.
                    if (composerImpl.O || composerImpl.K() != compositeKey) {
                        e7.d_2.p(compositeKey, composerImpl, compositeKey, setCompositeKey)
                    }
                    W.d_2.V(composer, I0.j_2.d, materializedModifier)
                    // Cast icon drawn at 80f with an empty description string.
                    n2.i_2.b(
                        a6.a_2.G(R.drawable.ic_cast, composer, 0), "",
                        androidx.compose.foundation.layout.c_2.l(companion, 80f), null, null, 0.0f, composer, 432, 120
                    )
                    C.b_2.a(composer, androidx.compose.foundation.layout.c_2.l(companion, spacing))
                    val title = com.bumptech.glide.d_2.U(composer, R.string.screen_cast)
                    val typography = r2_2.a
                    // The title's style is field f of the value k returns for r2_2.a.
                    n2_2.b(
                        title, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                        (composerImpl.k(typography) as q2_2).f, composer, 0, 0, 65534
                    )
                    n2_2.b(
                        com.bumptech.glide.d_2.U(composer, R.string.connect_your_smart_tv_to_cast), null, 0L, 0L, null,
                        0L, null, c1.i_2(3), 0L, 0, false, 0, 0, null, composer, 0, 0, 130558
                    )
                    val buttonModifier = androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.foundation.layout.a_2.i(companion, spacing), 1.0f
                    )
                    val tapLabel = com.bumptech.glide.d_2.U(composer, R.string.tap_to_connect)
                    // This group stays open until the p(false) call after the tap action is
                    // settled.
                    composerImpl.V(381340980)
                    val context = this.context
                    val contextChanged = composerImpl.h(context)
                    val launcher = primary as e.k
                    val invalid = contextChanged or composerImpl.h(launcher)
                    var onTap = composerImpl.K()
                    val connectedState = state
                    // If neither h check reports true and K() did not return the W.l_2.a marker,
                    // the stored action is reused as is.
                    if (invalid || onTap === W.l_2.a) {
                        onTap = ConnectTapAction(context, 0, connectedState, launcher)
                        composerImpl.f0(onTap)
                    }
                    val tapAction = onTap as Function0<*>
                    composerImpl.p(false)
                    CastButton.render(buttonModifier, tapLabel, tapAction, composer, 6, 0)
                    val rowModifier = androidx.compose.foundation.layout.a_2.k(
                        androidx.compose.foundation.layout.c_2.e(companion, 1.0f), spacing, 0.0f, 2
                    )
                    val arrangement = C.j_2.g
                    // These locals are captured by CastRowContent, which receives the second
                    // launcher rather than the one used for the tap action.
                    val viewModelRef = extra as kotlin.jvm.internal.y_2
                    val controller = navController
                    val secondLauncher = secondary as e.k
                    C.M_2.a(
                        rowModifier, arrangement, null, 3, 0, null,
                        e0.b_2.b(
                            -1401013706,
                            CastRowContent(viewModelRef, context, connectedState, controller, secondLauncher, 0),
                            composer
                        ),
                        composer, 1575990
                    )
                    // Closes the node opened by Z() earlier in this branch.
                    composerImpl.p(true)
                }
                return Unit
            }
            1 -> {
                val composer = p2 as W.m_2
                val listModifier = androidx.compose.foundation.layout.a_2.h(
                    androidx.compose.foundation.layout.c_2.d(j0.l_2.a, 1.0f), primary as C.j0_2
                )
                // Gives 12f padding on all four sides, with 8f between items.
                val spacing = 12f
                val contentPadding = C.k0_2(spacing, spacing, spacing, spacing)
                val itemSpacing = C.j_2.h(8f)
                val composerImpl = composer as W.q
                composerImpl.V(-383107365)
                // Both list inputs and context feed the check, so a new device list rebuilds the
                // grid content.
                val changedInputs = composerImpl.h(secondary as List<*>) or composerImpl.h(context)
                val viewModel = extra as RemoteViewModel
                val invalid = changedInputs or composerImpl.h(viewModel) or composerImpl.h(navController)
                var content = composerImpl.K()
                if (invalid || content === W.l_2.a) {
                    val loadingState = state
                    val context = this.context
                    val devices = secondary as List<*>
                    val controller = navController
                    val gridContent = DeviceGridContent(devices, context, viewModel, controller, loadingState)
                    composerImpl.f0(gridContent)
                    content = gridContent
                }
                val itemsContent = content as Function1<*, *>
                composerImpl.p(false)
                // Lays out the list with itemsContent, the padding, the spacing and the filled,
                // padded modifier.
                V6.b_2.h(24960, 234, itemSpacing, contentPadding, null, composerImpl, itemsContent, null, listModifier, null, false)
                return Unit
            }
        }
    }

    /**
     * Kind 0 constructor: the first launcher goes to primary and the second to secondary, the
     * reverse of how kind 1 uses those fields.
     */
    constructor(
        context: Context,
        launcher: e.k,
        state: W.X_2,
        viewModelRef: kotlin.jvm.internal.y_2,
        navController: a2.D_2,
        secondLauncher: e.k
    ) {
        kind = 0
        this.context = context
        primary = launcher
        this.state = state
        extra = viewModelRef
        this.navController = navController
        secondary = secondLauncher
    }

}
