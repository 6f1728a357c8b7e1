/*
 * Supplies four pieces of Jetpack Compose screen content through one three-argument function
 * object, and invoke picks the branch from the kind value fixed at construction. Each constructor
 * stores its arguments into the same five loosely typed slots. Invoke casts those slots back to
 * the types its branch expects, so a mismatched construction fails with a ClassCastException only
 * when that branch first runs. Every branch casts p1 to a scope, p2 to the composer and p3 to an
 * Int of change bits, may return early, then emits nodes. Click handlers are built only when the
 * value read through K() is the sentinel W.l_2.a or an h() check on an input reports true. Each
 * new handler is handed to f0.
 */
package app.remote.ui

import android.content.Context
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import java.io.Serializable
import T.n2_2
import T.q2_2
import T.r2_2

/**
 * Composable content lambdas for the cast options row, the remote control panel,
 * the remote search list and the top bar navigation icon, selected by [kind].
 */
class DeviceScreenContent : (Any?, Any?, Any?) -> Any? {
    /**
     * Picks the branch in invoke. Only the six-argument constructor can set 0 or 1. The ArrayList
     * constructor sets 2 and the MainActivity constructor sets 3. Any value other than 0, 1 or 2
     * falls to the else branch.
     */
    @JvmField
    val kind: Int
    /**
     * Every branch reads this. Branch 0 passes it into each CastOptionClick, and branch 1 passes
     * it into the StateAction behind the second top-row button. Branch 2 passes it into
     * RemoteGridContent. The else branch tests it for null to set the enabled flag and also passes
     * it to TopBarNavigationClick.
     */
    @JvmField
    val state: W.X_2
    /**
     * Typed Any? so one class can carry a different value per branch. Branches 0, 2 and 3 cast it
     * to Context, while branch 1 casts it to tvremote.RemoteController. The payload, source and
     * items slots are reinterpreted the same way; for example, payload is an ArrayList in branches
     * 1 and 2 but a MainActivity in the else branch.
     */
    @JvmField
    val context: Any?
    @JvmField
    val payload: Any?
    @JvmField
    val source: Any?
    @JvmField
    val items: Any?

    constructor(state: W.X_2, items: W.X_2, source: a2.D_2, context: Context, payload: MainActivity) {
        kind = 3
        this.state = state
        this.context = context
        this.payload = payload
        this.source = source
        this.items = items
    }

    /**
     * Each branch returns Unit, either after emitting its content or from the early exit that runs
     * when the change-bit test matches and B() returns true.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Every value read back through K() is compared against this sentinel. A match forces a
        // fresh handler or state object to be built and passed to f0.
        val empty = W.l_2.a
        when (kind) {
            0 -> {
                // Branch 0 needs a C.U_2 here because b(1.0f) is called on it to get the starting
                // modifier of each of the three tiles.
                val flowRowScope = p1 as C.U_2
                val composer = p2 as W.m_2
                val changed = (p3 as Number).toInt()
                // When the bits of value 2 and 4 in changed are both clear, they are filled with 4
                // or 2 depending on f(flowRowScope). The early exit is considered only if the
                // result masked with 0x13 equals 18. For example, changed = 0 with f false gives
                // 2, and 2 masked with 0x13 is 2, so content is emitted. With changed = 18 the
                // value-2 bit is already set, so it stays 18, and 18 masked with 0x13 is 18, so
                // B() decides whether P() runs and the branch returns.
                if (((if ((changed and 6) == 0) changed or (if ((composer as W.q).f(flowRowScope)) 4 else 2) else changed) and 0x13) == 18) {
                    val skipComposer = composer as W.q
                    if (skipComposer.B()) {
                        skipComposer.P()
                        return Unit
                    }
                }
                // The title text comes from R.string.cast_media. It is emitted with the f field of
                // the q2_2 value read through k(r2_2.a), and its modifier puts 16f into the fourth
                // padding slot of a_2.l.
                val title = com.bumptech.glide.d_2.U(composer, R.string.cast_media)
                val modifier = j0.l_2.a
                val titleModifier = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), 0.0f, 0.0f, 0.0f, 16f, 7
                )
                val typographyLocal = r2_2.a
                n2_2.b(
                    title, titleModifier, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0,
                    ((composer as W.q).k(typographyLocal) as q2_2).f, composer, 48, 0, 65532
                )
                C.b_2.a(composer, modifier)
                C.b_2.a(composer, modifier)
                val photoModifier = flowRowScope.b(1.0f)
                // These four casts fix this branch's slot types: payload is y_2, context is
                // Context, source is a2.D_2 and items is e.k. All four, plus state, go into each
                // CastOptionClick. The trailing 0, 1 or 2 is the only argument that differs
                // between the photo, video and audio tiles.
                val launchRef = payload as kotlin.jvm.internal.y_2
                val castContext = context as Context
                val navController = source as a2.D_2
                val launcher = items as e.k
                val photoClickable = androidx.compose.foundation.a_2.f(
                    photoModifier, false, null,
                    CastOptionClick(launchRef, castContext, state, navController, launcher, 0), 7
                )
                // The 4f and 2f values are spread over the tiles' a_2.l slots. Photo puts 4f in
                // its third slot, video puts 2f in its first and third, and audio puts 4f in its
                // first. The trailing ints 11, 10 and 14 change along with which slots receive a
                // value.
                val spacing = 4f
                MediaOptions.optionTile(
                    R.drawable.ic_gallery, R.string.photo, 0, composer,
                    androidx.compose.foundation.layout.a_2.l(photoClickable, 0.0f, 0.0f, spacing, 0.0f, 11)
                )
                val videoModifier = flowRowScope.b(1.0f)
                val halfSpacing = 2f
                MediaOptions.optionTile(
                    R.drawable.ic_video, R.string.video, 0, composer,
                    androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.a_2.f(
                            videoModifier, false, null,
                            CastOptionClick(launchRef, castContext, state, navController, launcher, 1), 7
                        ), halfSpacing, 0.0f, halfSpacing, 0.0f, 10
                    )
                )
                val audioModifier = flowRowScope.b(1.0f)
                MediaOptions.optionTile(
                    R.drawable.ic_audio, R.string.audio, 0, composer,
                    androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.a_2.f(
                            audioModifier, false, null,
                            CastOptionClick(launchRef, castContext, state, navController, launcher, 2), 7
                        ), spacing, 0.0f, 0.0f, 0.0f, 14
                    )
                )
                return Unit
            }

            1 -> {
                // Branch 1 receives a C.j0_2 that is later applied to the base modifier through
                // a_2.h. It uses the same bit test as branch 0 for the early exit, this time
                // calling f(padding).
                val padding = p1 as C.j0_2
                val composer = p2 as W.m_2
                val changed = (p3 as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if ((composer as W.q).f(padding)) 4 else 2) else changed) and 0x13) == 18) {
                    val skipComposer = composer as W.q
                    if (skipComposer.B()) {
                        skipComposer.P()
                        return Unit
                    }
                }
                val modifier = j0.l_2.a
                val paddedModifier = androidx.compose.foundation.layout.a_2.h(modifier, padding)
                val outerPadding = 12f
                // The outer column is built in layers: padding of 12f, full width from c_2.e,
                // n0.i_2.l with 6f and the J.e_2.a(15f) shape, a white background with that same
                // shape, and finally 8f of inner padding. Every later row in this branch is
                // emitted inside this column.
                val cardModifier = androidx.compose.foundation.layout.c_2.e(
                    androidx.compose.foundation.layout.a_2.i(paddedModifier, outerPadding), 1.0f
                )
                val cornerRadius = 15f
                val shadowModifier = n0.i_2.l(cardModifier, 6f, J.e_2.a(cornerRadius), 0L, 0L, 28)
                val white = q0.u_2.f
                val backgroundModifier = androidx.compose.foundation.a_2.b(shadowModifier, white, J.e_2.a(cornerRadius))
                val innerPadding = 8f
                val columnModifier = androidx.compose.foundation.layout.a_2.i(backgroundModifier, innerPadding)
                val top = C.j_2.c
                val start = j0.b_2.C
                val columnPolicy = C.u_2.a(top, start, composer, 0)
                val composerImpl = composer as W.q
                // Each child node below follows the same sequence. Read P, m() and the
                // materialized modifier, then call Z(). Call l(nodeFactory) when O is true, or
                // i0() otherwise. Then set the policy, locals, hash and modifier through W.d_2.V.
                // Each Z() is later balanced by exactly one p(true), and each V(key) by one
                // p(false).
                val columnHash = composerImpl.P
                val columnLocals = composerImpl.m()
                val columnMaterialized = j0.a_2.c(composerImpl, columnModifier)
                val nodeFactory = I0.j_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                val setMeasurePolicy = I0.j_2.f
                W.d_2.V(composerImpl, setMeasurePolicy, columnPolicy)
                val setLocals = I0.j_2.e
                W.d_2.V(composerImpl, setLocals, columnLocals)
                val setHash = I0.j_2.g
                // e7.d_2.p receives the saved hash twice along with setHash. It runs when O is
                // true or when the value read through K() no longer equals columnHash; otherwise
                // the hash step is skipped.
                if (composerImpl.O || composerImpl.K() != columnHash) {
                    e7.d_2.p(columnHash, composerImpl, columnHash, setHash)
                }
                val setModifier = I0.j_2.d
                W.d_2.V(composerImpl, setModifier, columnMaterialized)

                // Top row
                val topRowModifier = androidx.compose.foundation.layout.a_2.i(
                    androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), innerPadding
                )
                val centerVertically = j0.b_2.y
                val spaceBetween = C.j_2.g
                val topRowPolicy = C.o0_2.b(spaceBetween, centerVertically, composerImpl, 54)
                val topRowHash = composerImpl.P
                val topRowLocals = composerImpl.m()
                val topRowMaterialized = j0.a_2.c(composerImpl, topRowModifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                W.d_2.V(composerImpl, setMeasurePolicy, topRowPolicy)
                W.d_2.V(composerImpl, setLocals, topRowLocals)
                if (composerImpl.O || composerImpl.K() != topRowHash) {
                    e7.d_2.p(topRowHash, composerImpl, topRowHash, setHash)
                }
                W.d_2.V(composerImpl, setModifier, topRowMaterialized)
                // Each key button reads K() inside its own V(key)/p(false) pair, and a new
                // RemoteKeyAction is built when h(remote) is true or K() returns the sentinel. The
                // codes run 1 to 15 in emission order: power 1, mute 2, channel list 3, input 4,
                // channel up and down 5 and 6, segment 7, pad up and down 8 and 9, OK 10, left and
                // right 11 and 12, volume up and down 13 and 14, info 15.
                val powerIcon = J6.l_2.z()
                val powerTint = q0.p_2.e(4286906368L)
                composerImpl.V(2010757465)
                // In this branch context is cast to tvremote.RemoteController, so branch 1 must be
                // constructed with that type in the context slot. This same reference goes into
                // h() before each key handler is reused.
                val remote = context as tvremote.RemoteController
                val powerInvalid = composerImpl.h(remote)
                var powerClick = composerImpl.K()
                if (powerInvalid || powerClick === empty) {
                    powerClick = tvremote.RemoteKeyAction(remote, 1)
                    composerImpl.f0(powerClick)
                }
                val onPower = powerClick as Function0<*>
                composerImpl.p(false)
                RemoteButtons.iconButton(modifier, powerIcon, powerTint, onPower, composerImpl, 390, 0)
                // Unlike the key buttons, this handler has no h() check in front of it. It is
                // rebuilt only when K() returns the sentinel, and it wraps state with code 13.
                val toggleIcon = com.bumptech.glide.d_2.z()
                composerImpl.V(2010761799)
                var toggleClick = composerImpl.K()
                if (toggleClick === empty) {
                    toggleClick = V4.StateAction(state, 13)
                    composerImpl.f0(toggleClick)
                }
                val onToggle = toggleClick as Function0<*>
                composerImpl.p(false)
                RemoteButtons.iconButton(modifier, toggleIcon, 0L, onToggle, composerImpl, 3078, 4)
                // Closes the top row opened by the Z() above, so the button row that follows is a
                // sibling inside the card column.
                composerImpl.p(true)

                // Mute, channel list and input source row
                val buttonRowModifier = androidx.compose.foundation.layout.a_2.i(
                    androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), innerPadding
                )
                val buttonRowPolicy = C.o0_2.b(spaceBetween, centerVertically, composerImpl, 54)
                val buttonRowHash = composerImpl.P
                val buttonRowLocals = composerImpl.m()
                val buttonRowMaterialized = j0.a_2.c(composerImpl, buttonRowModifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                W.d_2.V(composerImpl, setMeasurePolicy, buttonRowPolicy)
                W.d_2.V(composerImpl, setLocals, buttonRowLocals)
                if (composerImpl.O || composerImpl.K() != buttonRowHash) {
                    e7.d_2.p(buttonRowHash, composerImpl, buttonRowHash, setHash)
                }
                W.d_2.V(composerImpl, setModifier, buttonRowMaterialized)
                // This icon is loaded from R.drawable.volume_mute through A0.c_2.P, while the
                // other icons in this branch come from static getters or from the lazily cached
                // vectors.
                val muteIcon = A0.c_2.P(composerImpl, R.drawable.volume_mute)
                composerImpl.V(2010775704)
                val muteInvalid = composerImpl.h(remote)
                var muteClick = composerImpl.K()
                if (muteInvalid || muteClick === empty) {
                    muteClick = tvremote.RemoteKeyAction(remote, 2)
                    composerImpl.f0(muteClick)
                }
                val onMute = muteClick as Function0<*>
                composerImpl.p(false)
                RemoteButtons.iconButton(modifier, muteIcon, 0L, onMute, composerImpl, 6, 4)
                // Only the channel-list button passes its modifier through a_2.f. Both text
                // buttons pass 54 as their last int, with labels written inline rather than taken
                // from resources.
                val channelListModifier = androidx.compose.foundation.layout.a_2.f(modifier)
                composerImpl.V(2010780607)
                val channelListInvalid = composerImpl.h(remote)
                var channelListClick = composerImpl.K()
                if (channelListInvalid || channelListClick === empty) {
                    channelListClick = tvremote.RemoteKeyAction(remote, 3)
                    composerImpl.f0(channelListClick)
                }
                val onChannelList = channelListClick as Function0<*>
                composerImpl.p(false)
                RemoteButtons.textButton(channelListModifier, "Ch List", 0L, 0L, onChannelList, composerImpl, 54)
                composerImpl.V(2010784860)
                val inputInvalid = composerImpl.h(remote)
                var inputClick = composerImpl.K()
                if (inputInvalid || inputClick === empty) {
                    inputClick = tvremote.RemoteKeyAction(remote, 4)
                    composerImpl.f0(inputClick)
                }
                val onInputSource = inputClick as Function0<*>
                composerImpl.p(false)
                RemoteButtons.textButton(modifier, "AV/TV", 0L, 0L, onInputSource, composerImpl, 54)
                composerImpl.p(true)

                // Channel rocker, direction pad and volume rocker row
                val controlsModifier = androidx.compose.foundation.layout.a_2.i(
                    androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)),
                    innerPadding
                )
                val topAlignment = j0.b_2.x
                val controlsPolicy = C.o0_2.b(spaceBetween, topAlignment, composerImpl, 6)
                val controlsHash = composerImpl.P
                val controlsLocals = composerImpl.m()
                val controlsMaterialized = j0.a_2.c(composerImpl, controlsModifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                W.d_2.V(composerImpl, setMeasurePolicy, controlsPolicy)
                W.d_2.V(composerImpl, setLocals, controlsLocals)
                if (composerImpl.O || composerImpl.K() != controlsHash) {
                    e7.d_2.p(controlsHash, composerImpl, controlsHash, setHash)
                }
                W.d_2.V(composerImpl, setModifier, controlsMaterialized)
                // The row scope is the static C.s0_2.a rather than a value passed into invoke. Its
                // b() supplies the starting modifiers for all three columns in this row.
                val rowScope = C.s0_2.a
                val channelColumnModifier = androidx.compose.foundation.layout.c_2.b(rowScope.b(1.0f), 1.0f)
                val channelColumnPolicy = C.u_2.a(spaceBetween, start, composerImpl, 6)
                val channelColumnHash = composerImpl.P
                val channelColumnLocals = composerImpl.m()
                val channelColumnMaterialized = j0.a_2.c(composerImpl, channelColumnModifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                W.d_2.V(composerImpl, setMeasurePolicy, channelColumnPolicy)
                W.d_2.V(composerImpl, setLocals, channelColumnLocals)
                if (composerImpl.O || composerImpl.K() != channelColumnHash) {
                    e7.d_2.p(channelColumnHash, composerImpl, channelColumnHash, setHash)
                }
                W.d_2.V(composerImpl, setModifier, channelColumnMaterialized)
                val upIcon = a6.a_2.A()
                val downIcon = M3.a_2.w()
                // The up and down icons travel together as a Pair. Both handlers are built in
                // separate V/p(false) pairs before rockerButton receives them with the label "CHA"
                // and true.
                val channelIcons = Pair(upIcon, downIcon)
                composerImpl.V(261032267)
                val channelUpInvalid = composerImpl.h(remote)
                var channelUpClick = composerImpl.K()
                if (channelUpInvalid || channelUpClick === empty) {
                    channelUpClick = tvremote.RemoteKeyAction(remote, 5)
                    composerImpl.f0(channelUpClick)
                }
                val onChannelUp = channelUpClick as Function0<*>
                composerImpl.p(false)
                composerImpl.V(261035909)
                val channelDownInvalid = composerImpl.h(remote)
                var channelDownClick = composerImpl.K()
                if (channelDownInvalid || channelDownClick === empty) {
                    channelDownClick = tvremote.RemoteKeyAction(remote, 6)
                    composerImpl.f0(channelDownClick)
                }
                val onChannelDown = channelDownClick as Function0<*>
                composerImpl.p(false)
                RemoteButtons.rockerButton(channelIcons, "CHA", true, onChannelUp, onChannelDown, composerImpl, 3462)
                // Lazily builds and caches the Filled.Segment icon
                var segmentIcon = a.a_2.d
                // The vector lives in the static a.a_2.d, so only a call that finds it null builds
                // it. Every later call, from any instance, reuses the stored value.
                if (segmentIcon == null) {
                    val builder = w0.e_2("Filled.Segment", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val defaultFillType = w0.G_2.a
                    val black = q0.u_2.b
                    val fill = q0.S_2(black)
                    // The path is built as three runs of calls, each ended by d(). path.c is then
                    // handed to w0.e_2.a with the black fill before builder.b() produces the icon
                    // that gets cached.
                    val path = L3.j_2(4)
                    path.k(9.0f, 18.0f)
                    path.h(12.0f)
                    path.o(-2.0f)
                    path.i(9.0f, 16.0f)
                    path.o(2.0f)
                    path.d()
                    path.k(3.0f, 6.0f)
                    path.o(2.0f)
                    path.h(18.0f)
                    path.i(21.0f, 6.0f)
                    path.i(3.0f, 6.0f)
                    path.d()
                    path.k(9.0f, 13.0f)
                    path.h(12.0f)
                    path.o(-2.0f)
                    path.i(9.0f, 11.0f)
                    path.o(2.0f)
                    path.d()
                    w0.e_2.a(builder, path.c, fill, null, 1.0f, 0, 2, 1.0f)
                    segmentIcon = builder.b()
                    a.a_2.d = segmentIcon
                }
                composerImpl.V(261040805)
                val segmentInvalid = composerImpl.h(remote)
                var segmentClick = composerImpl.K()
                if (segmentInvalid || segmentClick === empty) {
                    segmentClick = tvremote.RemoteKeyAction(remote, 7)
                    composerImpl.f0(segmentClick)
                }
                val onSegment = segmentClick as Function0<*>
                composerImpl.p(false)
                RemoteButtons.iconButton(modifier, segmentIcon, 0L, onSegment, composerImpl, 6, 4)
                composerImpl.p(true)

                // The pad-area column holds a spacer row above the pad box. That row contains two
                // spacers sized through c_2.l with 50f and 10f, laid out by C.j_2.h.
                val padAreaModifier = rowScope.b(3.0f)
                val padAreaPolicy = C.u_2.a(top, start, composerImpl, 0)
                val padAreaHash = composerImpl.P
                val padAreaLocals = composerImpl.m()
                val padAreaMaterialized = j0.a_2.c(composerImpl, padAreaModifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                W.d_2.V(composerImpl, setMeasurePolicy, padAreaPolicy)
                W.d_2.V(composerImpl, setLocals, padAreaLocals)
                if (composerImpl.O || composerImpl.K() != padAreaHash) {
                    e7.d_2.p(padAreaHash, composerImpl, padAreaHash, setHash)
                }
                W.d_2.V(composerImpl, setModifier, padAreaMaterialized)
                val spacerRowModifier = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                val spacerRowPolicy = C.o0_2.b(C.j_2.h, topAlignment, composerImpl, 6)
                val spacerRowHash = composerImpl.P
                val spacerRowLocals = composerImpl.m()
                val spacerRowMaterialized = j0.a_2.c(composerImpl, spacerRowModifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                W.d_2.V(composerImpl, setMeasurePolicy, spacerRowPolicy)
                W.d_2.V(composerImpl, setLocals, spacerRowLocals)
                if (composerImpl.O || composerImpl.K() != spacerRowHash) {
                    e7.d_2.p(spacerRowHash, composerImpl, spacerRowHash, setHash)
                }
                W.d_2.V(composerImpl, setModifier, spacerRowMaterialized)
                C.b_2.a(composerImpl, androidx.compose.foundation.layout.c_2.l(modifier, 50f))
                C.b_2.a(composerImpl, androidx.compose.foundation.layout.c_2.l(modifier, 10f))
                // Closes only the spacer row. The pad-area column stays open until the second
                // p(true) after the pad box.
                composerImpl.p(true)

                // Direction pad
                val padModifier = androidx.compose.foundation.layout.c_2.d(
                    androidx.compose.foundation.layout.a_2.i(modifier, outerPadding), 1.0f
                )
                val circle = J.e_2.a
                val gray = q0.u_2.g
                val padClipModifier = com.bumptech.glide.d_2.o(
                    androidx.compose.foundation.layout.a_2.c(
                        n0.i_2.l(padModifier, outerPadding, circle, q0.u_2.h, gray, 4), 1.0f
                    ), circle
                )
                val black = q0.u_2.b
                val padBackground = androidx.compose.foundation.a_2.b(padClipModifier, black, circle)
                val boxPolicy = C.q.e(j0.b_2.c, false)
                val boxHash = composerImpl.P
                val boxLocals = composerImpl.m()
                val boxMaterialized = j0.a_2.c(composerImpl, padBackground)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                W.d_2.V(composerImpl, setMeasurePolicy, boxPolicy)
                W.d_2.V(composerImpl, setLocals, boxLocals)
                if (composerImpl.O || composerImpl.K() != boxHash) {
                    e7.d_2.p(boxHash, composerImpl, boxHash, setHash)
                }
                W.d_2.V(composerImpl, setModifier, boxMaterialized)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                // Each pad control is placed with boxScope.a and a different j0.b_2 value: d for
                // up, p for down, i for OK, g for left and j for right.
                val upModifier = boxScope.a(modifier, j0.b_2.d)
                val padUpIcon = a6.a_2.A()
                composerImpl.V(1595707271)
                val upInvalid = composerImpl.h(remote)
                var upClick = composerImpl.K()
                if (upInvalid || upClick === empty) {
                    upClick = tvremote.RemoteKeyAction(remote, 8)
                    composerImpl.f0(upClick)
                }
                val onUp = upClick as Function0<*>
                composerImpl.p(false)
                RemoteButtons.padButton(upModifier, padUpIcon, onUp, composerImpl, 0, 0)
                val downModifier = boxScope.a(modifier, j0.b_2.p)
                val padDownIcon = M3.a_2.w()
                composerImpl.V(1595716425)
                val downInvalid = composerImpl.h(remote)
                var downClick = composerImpl.K()
                if (downInvalid || downClick === empty) {
                    downClick = tvremote.RemoteKeyAction(remote, 9)
                    composerImpl.f0(downClick)
                }
                val onDown = downClick as Function0<*>
                composerImpl.p(false)
                RemoteButtons.padButton(downModifier, padDownIcon, onDown, composerImpl, 0, 0)
                // OK is emitted as white text instead of a padButton. Its handler is built in the
                // same way as the others but is attached by passing okModifier through a_2.f.
                val okLabel = com.bumptech.glide.d_2.U(composerImpl, R.string.ok)
                val okModifier = boxScope.a(modifier, j0.b_2.i)
                composerImpl.V(1595730231)
                val okInvalid = composerImpl.h(remote)
                var okClick = composerImpl.K()
                if (okInvalid || okClick === empty) {
                    okClick = tvremote.RemoteKeyAction(remote, 10)
                    composerImpl.f0(okClick)
                }
                val onOk = okClick as Function0<*>
                composerImpl.p(false)
                n2_2.b(
                    okLabel, androidx.compose.foundation.a_2.f(okModifier, false, null, onOk, 7), white, 0L, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, composerImpl, 384, 0, 131064
                )
                val leftModifier = boxScope.a(modifier, j0.b_2.g)
                val leftIcon = V6.b_2.A()
                composerImpl.V(1595740681)
                val leftInvalid = composerImpl.h(remote)
                var leftClick = composerImpl.K()
                if (leftInvalid || leftClick === empty) {
                    leftClick = tvremote.RemoteKeyAction(remote, 11)
                    composerImpl.f0(leftClick)
                }
                val onLeft = leftClick as Function0<*>
                composerImpl.p(false)
                RemoteButtons.padButton(leftModifier, leftIcon, onLeft, composerImpl, 0, 0)
                val rightModifier = boxScope.a(modifier, j0.b_2.j)
                val rightIcon = a.a_2.q()
                composerImpl.V(1595749835)
                val rightInvalid = composerImpl.h(remote)
                var rightClick = composerImpl.K()
                if (rightInvalid || rightClick === empty) {
                    rightClick = tvremote.RemoteKeyAction(remote, 12)
                    composerImpl.f0(rightClick)
                }
                val onRight = rightClick as Function0<*>
                composerImpl.p(false)
                RemoteButtons.padButton(rightModifier, rightIcon, onRight, composerImpl, 0, 0)
                // The first p(true) closes the pad box. The second closes the pad-area column that
                // contains it.
                composerImpl.p(true)
                composerImpl.p(true)

                // Volume rocker
                val volumeColumnModifier = androidx.compose.foundation.layout.c_2.b(rowScope.b(1.0f), 1.0f)
                val volumeColumnPolicy = C.u_2.a(spaceBetween, j0.b_2.E, composerImpl, 54)
                val volumeColumnHash = composerImpl.P
                val volumeColumnLocals = composerImpl.m()
                val volumeColumnMaterialized = j0.a_2.c(composerImpl, volumeColumnModifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                W.d_2.V(composerImpl, setMeasurePolicy, volumeColumnPolicy)
                W.d_2.V(composerImpl, setLocals, volumeColumnLocals)
                if (composerImpl.O || composerImpl.K() != volumeColumnHash) {
                    e7.d_2.p(volumeColumnHash, composerImpl, volumeColumnHash, setHash)
                }
                W.d_2.V(composerImpl, setModifier, volumeColumnMaterialized)
                val volumeUpIcon = J1.b_2.z()
                val volumeDownIcon = M3.a_2.y()
                val volumeIcons = Pair(volumeUpIcon, volumeDownIcon)
                composerImpl.V(261151050)
                val volumeUpInvalid = composerImpl.h(remote)
                var volumeUpClick = composerImpl.K()
                if (volumeUpInvalid || volumeUpClick === empty) {
                    volumeUpClick = tvremote.RemoteKeyAction(remote, 13)
                    composerImpl.f0(volumeUpClick)
                }
                val onVolumeUp = volumeUpClick as Function0<*>
                composerImpl.p(false)
                composerImpl.V(261154660)
                val volumeDownInvalid = composerImpl.h(remote)
                var volumeDownClick = composerImpl.K()
                if (volumeDownInvalid || volumeDownClick === empty) {
                    volumeDownClick = tvremote.RemoteKeyAction(remote, 14)
                    composerImpl.f0(volumeDownClick)
                }
                val onVolumeDown = volumeDownClick as Function0<*>
                composerImpl.p(false)
                RemoteButtons.rockerButton(volumeIcons, "VOL", true, onVolumeUp, onVolumeDown, composerImpl, 3462)
                // Lazily builds and caches the Filled.Info icon
                var infoIcon = J6.l_2.b
                // Stored in the static J6.l_2.b and built once, under the same rule as the segment
                // icon. The fill reuses the black value declared for the pad.
                if (infoIcon == null) {
                    val builder = w0.e_2("Filled.Info", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val defaultFillType = w0.G_2.a
                    val fill = q0.S_2(black)
                    val path = L3.j_2(4)
                    path.k(12.0f, 2.0f)
                    path.e(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                    path.m(4.48f, 10.0f, 10.0f, 10.0f)
                    path.m(10.0f, -4.48f, 10.0f, -10.0f)
                    path.l(17.52f, 2.0f, 12.0f, 2.0f)
                    path.d()
                    path.k(13.0f, 17.0f)
                    path.h(-2.0f)
                    path.o(-6.0f)
                    path.h(2.0f)
                    path.o(6.0f)
                    path.d()
                    path.k(13.0f, 9.0f)
                    path.h(-2.0f)
                    path.i(11.0f, 7.0f)
                    path.h(2.0f)
                    path.o(2.0f)
                    path.d()
                    w0.e_2.a(builder, path.c, fill, null, 1.0f, 0, 2, 1.0f)
                    infoIcon = builder.b()
                    J6.l_2.b = infoIcon
                }
                composerImpl.V(261159422)
                val infoInvalid = composerImpl.h(remote)
                var infoClick = composerImpl.K()
                if (infoInvalid || infoClick === empty) {
                    infoClick = tvremote.RemoteKeyAction(remote, 15)
                    composerImpl.f0(infoClick)
                }
                val onInfo = infoClick as Function0<*>
                composerImpl.p(false)
                RemoteButtons.iconButton(modifier, infoIcon, 0L, onInfo, composerImpl, 6, 4)
                // The first p(true) closes the volume column and the second closes the controls
                // row. The card column opened at the start of this branch stays open for the
                // pager.
                composerImpl.p(true)
                composerImpl.p(true)

                // Pager between remotes, shown only when there is more than one
                composerImpl.V(996846800)
                // Here payload must be an ArrayList. Only its size is used, both for the
                // more-than-one test and as the page count. With zero or one entries the whole row
                // is skipped.
                val remotes = payload as ArrayList<*>
                if (remotes.size > 1) {
                    val pagerModifier = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.e(modifier, 1.0f), s5.AppColors.panelBackground, q0.p_2.a
                        ), innerPadding, 16
                    )
                    val pagerPolicy = C.o0_2.b(spaceBetween, centerVertically, composerImpl, 54)
                    val pagerHash = composerImpl.P
                    val pagerLocals = composerImpl.m()
                    val pagerMaterialized = j0.a_2.c(composerImpl, pagerModifier)
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.i0()
                    }
                    W.d_2.V(composerImpl, setMeasurePolicy, pagerPolicy)
                    W.d_2.V(composerImpl, setLocals, pagerLocals)
                    if (composerImpl.O || composerImpl.K() != pagerHash) {
                        e7.d_2.p(pagerHash, composerImpl, pagerHash, setHash)
                    }
                    W.d_2.V(composerImpl, setModifier, pagerMaterialized)
                    val previousIcon = J6.d_2.D()
                    composerImpl.V(2010961236)
                    // Both step handlers are rebuilt when h() reports true for either the list or
                    // the remote. Each PageStepClick receives the list, the remote and the W.b0_2
                    // page index, with 0 for previous and 1 for next.
                    val previousInvalid = composerImpl.h(remotes) or composerImpl.h(remote)
                    var previousClick = composerImpl.K()
                    val pageIndex = items as W.b0_2
                    if (previousInvalid || previousClick === empty) {
                        previousClick = PageStepClick(remotes, remote, pageIndex, 0)
                        composerImpl.f0(previousClick)
                    }
                    val onPrevious = previousClick as Function0<*>
                    composerImpl.p(false)
                    RemoteButtons.iconButton(modifier, previousIcon, 0L, onPrevious, composerImpl, 6, 4)
                    // The label joins source, two spaces, i() plus one, a slash and the list size.
                    // With i() returning 0, three entries and source "Living room", it reads
                    // "Living room  1/3". A null source prints as "null" through string
                    // concatenation.
                    val pageNumber = pageIndex.i() + 1
                    val pageCount = remotes.size
                    n2_2.b(
                        (source as String?) + "  " + pageNumber + "/" + pageCount, null, 0L, 0L, null, 0L, null, null, 0L, 0, false,
                        0, 0, (composerImpl.k(r2_2.a) as q2_2).f, composerImpl, 0, 0, 65534
                    )
                    val nextIcon = M3.a_2.u()
                    composerImpl.V(2010994132)
                    val nextInvalid = composerImpl.h(remotes) or composerImpl.h(remote)
                    var nextClick = composerImpl.K()
                    if (nextInvalid || nextClick === empty) {
                        nextClick = PageStepClick(remotes, remote, pageIndex, 1)
                        composerImpl.f0(nextClick)
                    }
                    val onNext = nextClick as Function0<*>
                    composerImpl.p(false)
                    RemoteButtons.iconButton(modifier, nextIcon, 0L, onNext, composerImpl, 6, 4)
                    composerImpl.p(true)
                }
                // p(false) closes the pager pair. p(true) closes the card column opened at the top
                // of this branch.
                composerImpl.p(false)
                composerImpl.p(true)
                return Unit
            }

            2 -> {
                // Branch 2 uses the same early-exit test as branch 1. Its outer column aligns with
                // j0.b_2.D and applies c_2.d to the padded modifier instead of building a card.
                val padding = p1 as C.j0_2
                val composer = p2 as W.m_2
                val changed = (p3 as Number).toInt()
                if (((if ((changed and 6) == 0) changed or (if ((composer as W.q).f(padding)) 4 else 2) else changed) and 0x13) == 18) {
                    val skipComposer = composer as W.q
                    if (skipComposer.B()) {
                        skipComposer.P()
                        return Unit
                    }
                }
                val modifier = j0.l_2.a
                val columnModifier = androidx.compose.foundation.layout.c_2.d(
                    androidx.compose.foundation.layout.a_2.h(modifier, padding), 1.0f
                )
                val horizontalAlignment = j0.b_2.D
                val columnPolicy = C.u_2.a(C.j_2.c, horizontalAlignment, composer, 48)
                val composerImpl = composer as W.q
                val columnHash = composerImpl.P
                val columnLocals = composerImpl.m()
                val columnMaterialized = j0.a_2.c(composer, columnModifier)
                val nodeFactory = I0.j_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.i0()
                }
                W.d_2.V(composer, I0.j_2.f, columnPolicy)
                W.d_2.V(composer, I0.j_2.e, columnLocals)
                val setHash = I0.j_2.g
                if (composerImpl.O || composerImpl.K() != columnHash) {
                    e7.d_2.p(columnHash, composerImpl, columnHash, setHash)
                }
                W.d_2.V(composer, I0.j_2.d, columnMaterialized)
                composerImpl.V(-268506897)
                // The query holder is made by W.d_2.N with the empty string and W.Q.j, but only
                // when K() returns the sentinel, and is then passed to f0. StateSetter with code 3
                // wraps it and becomes the callback handed to J1.b_2.i.
                var rememberedQuery = composerImpl.K()
                if (rememberedQuery === empty) {
                    rememberedQuery = W.d_2.N("", W.Q.j)
                    composerImpl.f0(rememberedQuery)
                }
                val queryState = rememberedQuery as W.X_2
                var rememberedSetter = androidx.work.a_2.f(composerImpl, false, -268504289)
                if (rememberedSetter === empty) {
                    rememberedSetter = app.remote.pairing.StateSetter(queryState, 3)
                    composerImpl.f0(rememberedSetter)
                }
                val onQueryChange = rememberedSetter as Function1<*, *>
                composerImpl.p(false)
                J1.b_2.i(onQueryChange, composer, 6)
                // Filtering runs on every invocation. Each payload entry is cast to String and
                // kept when h6.k.T returns true for it against the current query value, with true
                // as the third argument. A non-String entry throws a ClassCastException. Kept
                // entries stay in their original order.
                val remotes = payload as ArrayList<*>
                val matches = ArrayList<Any?>()
                for (item in remotes) {
                    if (h6.k.T(item as String, queryState.getValue() as String, true)) {
                        matches.add(item)
                    }
                }
                // matches is a new list on every call. The grid content is rebuilt when h()
                // reports true for matches, context, source or items, or when K() returns the
                // sentinel.
                if (!matches.isEmpty()) {
                    composerImpl.V(266545915)
                    val gridModifier = androidx.compose.foundation.layout.a_2.l(modifier, 0.0f, 8f, 0.0f, 0.0f, 13)
                    // The grid is given E.a_2(3) and a content padding of a_2.b(80f), and its
                    // modifier puts 8f into the second padding slot. RemoteGridContent receives
                    // state, source, context, the filtered matches and the full items list.
                    val columns = E.a_2(3)
                    val contentPadding = androidx.compose.foundation.layout.a_2.b(80f)
                    composerImpl.V(-268489775)
                    val matchesChanged = composerImpl.h(matches)
                    val gridContext = context as Context
                    val contextChanged = matchesChanged or composerImpl.h(gridContext)
                    val navController = source as a2.D_2
                    val navChanged = contextChanged or composerImpl.h(navController)
                    val remoteList = items as ArrayList<*>
                    val invalid = navChanged or composerImpl.h(remoteList)
                    var rememberedContent = composerImpl.K()
                    if (invalid || rememberedContent === empty) {
                        rememberedContent = app.navigation.RemoteGridContent(state, navController, gridContext, matches, remoteList)
                        composerImpl.f0(rememberedContent)
                    }
                    val gridContent = rememberedContent as Function1<*, *>
                    composerImpl.p(false)
                    J1.b_2.f(columns, gridModifier, null, contentPadding, null, null, null, false, gridContent, composer, 3120, 500)
                    composerImpl.p(false)
                } else {
                    // This path runs whenever nothing matches, including when payload is empty. It
                    // shows grey "Item not found" text with C.x_2.a(1.0f) and c1.i_2(3), inside a
                    // V key different from the grid case.
                    composerImpl.V(268310621)
                    val gray = q0.u_2.g
                    n2_2.b(
                        "Item not found", C.x_2.a(1.0f), gray, 0L, null, 0L, null, c1.i_2(3), 0L, 0, false, 0,
                        0, null, composer, 390, 0, 130552
                    )
                    composerImpl.p(false)
                }
                // Closes the outer column for both the grid and the not-found outcome.
                composerImpl.p(true)
                return Unit
            }

            else -> {
                // The else branch handles kind 3 and any other value. It uses mask 0x11 with no
                // f() refinement. changed = 16 gives 16 masked with 17 equal to 16, so B() is
                // consulted; changed = 17 gives 17, so content is emitted.
                val rowScope = p1 as C.r0_2
                val composer = p2 as W.m_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val skipComposer = composer as W.q
                    if (skipComposer.B()) {
                        skipComposer.P()
                        return Unit
                    }
                }
                val barInsets = T.m_2.a
                val colors = T.m_2.a(q0.u_2.b, 0L, composer, 14)
                // enabled is true exactly when state holds a non-null value, and it goes to
                // T.c0_2.a as the third argument.
                val enabled = state.getValue() != null
                val composerImpl = composer as W.q
                composerImpl.V(-1146481771)
                val contextChanged = composerImpl.h(context as Context)
                val activity = payload as MainActivity
                // The handler is rebuilt when h() reports true for context, activity or source, or
                // when K() returns the sentinel. items is not checked, so a different items object
                // on its own does not replace the stored handler.
                val invalid = contextChanged or composerImpl.h(activity) or composerImpl.h(source as a2.D_2)
                var rememberedClick = composerImpl.K()
                if (invalid || rememberedClick === empty) {
                    val navigationState = items as W.X_2
                    val barContext = context as Context
                    val navController = source as a2.D_2
                    // TopBarNavigationClick receives state, the items holder, source, context and
                    // the activity. It is passed to f0 and also used directly on this call.
                    val navigationClick = TopBarNavigationClick(state, navigationState, navController, barContext, activity)
                    composerImpl.f0(navigationClick)
                    rememberedClick = navigationClick
                }
                val onNavigationClick = rememberedClick as Function0<*>
                composerImpl.p(false)
                // T.c0_2.a receives the handler, the enabled flag, colours from T.m_2.a built with
                // black, and the shared navigationIcon content from
                // `ComposableSingletons$DeviceScreensKt`.
                T.c0_2.a(
                    onNavigationClick, null, enabled, null, colors, null, null, null,
                    `ComposableSingletons$DeviceScreensKt`.navigationIcon, composerImpl, 805306368, 490
                )
                return Unit
            }
        }
    }

    /**
     * Sets kind 2. payload is the list that gets filtered by the query, and items is the list
     * forwarded whole to RemoteGridContent. source and context go to the same content.
     */
    constructor(state: W.X_2, source: a2.D_2, context: Context, payload: ArrayList<*>, items: ArrayList<*>) {
        kind = 2
        this.payload = payload
        this.context = context
        this.source = source
        this.items = items
        this.state = state
    }

    /**
     * Sets any kind, including 0 and 1, which no other constructor can produce. Nothing here
     * checks that the slot types suit the chosen kind, so a mismatch surfaces as a
     * ClassCastException inside invoke.
     */
    constructor(payload: Serializable?, context: Any?, state: W.X_2, source: Any?, items: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.context = context
        this.state = state
        this.source = source
        this.items = items
    }
}
