/*
 * Renders one of four composable bodies chosen by branch, with first and second carrying that
 * body's inputs and p2 to p4 carrying the index or page, the composer and the change flags. Branch
 * 0 forwards to DetailScreen.show, branch 1 draws one media row from a list, branch 2 draws one
 * folder cell, and every other value draws a rounded box whose content depends on a page number.
 * Branches 1 and 2 read a stored click callback back from the composer and build a new one only
 * when an input reports a change. They also build their icon vectors once into shared static
 * fields. p1 is not read by any branch.
 */
package app.navigation

import C.o0_2
import C.q0_2

import G0.I_2

import T.X_2
import T.n2_2

import W.Q
import W.h0_2

import android.content.Context

import com.aldenex.tv.remote.smart.tv.remotecontrol.models.Media

import detail.DetailScreen
import remote.RemoteController
import routes.RouteArgs
import screens.FolderClick
import screens.FolderList
import screens.MediaClick
import screens.Screens
import theme.Colors

import q0.S_2

/**
 * branch is fixed at construction and is the only thing that selects the body, while first and
 * second are cast to different types per branch, so values of the wrong type for the chosen branch
 * fail at the cast with a ClassCastException.
 */
class ComposableBranch(
    @JvmField val branch: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // empty is the marker each branch compares against the value K() returns; a match forces
        // the callback to be built even when none of the checked inputs changed.
        val empty: Q = W.l_2.a
        val selectedFlag = 32
        val modifier = j0.l_2.a
        val unit = Unit
        when (branch) {
            0 -> {
                val composer = p3 as W.m_2
                // second must be a RouteArgs here; only its argument and first reach
                // DetailScreen.show, and p2 and p4 are ignored.
                val args = second as RouteArgs
                DetailScreen.show(first as a2.D_2, args.argument, composer, 0)
                return unit
            }

            1 -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as W.m_2
                val changedFlags = (p4 as Number).toInt()
                // Bits 0x30 are filled in from d(index) only when the caller left them clear,
                // giving 16 when it is false and 32 when it is true; the body is skipped only when
                // the masked result is exactly 144 and B() is true. Example: changedFlags 128 with
                // d false gives 144, so the row can be skipped, while changedFlags 0 gives 16 and
                // the row is drawn.
                if (((if ((changedFlags and 0x30) == 0) changedFlags or (if (!(composer as W.q).d(index)) 16 else selectedFlag) else changedFlags) and 0x91) == 144) {
                    val skipComposer = composer as W.q
                    if (skipComposer.B()) {
                        skipComposer.P()
                        return unit
                    }
                }
                val list = first as List<*>?
                val media: Media? = if (list != null) {
                    list[index] as Media?
                } else {
                    null
                }
                val alignment = j0.b_2.y
                val fillWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                val composerImpl = composer as W.q
                composerImpl.V(-1182405942)
                val mediaChanged = composerImpl.f(media)
                val context = second as Context
                // The click callback captures both media and context, so a change in either one,
                // or the empty marker, builds a new MediaClick; otherwise the stored instance is
                // reused unchanged.
                val changed = mediaChanged or composerImpl.h(context)
                var onClick = composerImpl.K()
                if (changed || onClick === empty) {
                    onClick = MediaClick(media, context, 0)
                    composerImpl.f0(onClick)
                }
                val clickCallback = onClick as () -> Any?
                composerImpl.p(false)
                val rowModifier = androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.a_2.f(fillWidth, false, null, clickCallback, 7), 20f, 8f
                )
                // Each layout node below follows the same order: read P, read m(), compute the
                // materialized modifier, call Z(), then set measure policy, locals, hash and
                // modifier. P must be read before Z() because the hash check later compares K()
                // against that captured value.
                val rowPolicy: q0_2 = o0_2.b(C.j_2.a, alignment, composerImpl, 48)
                val rowHash = composerImpl.P
                val rowLocals: h0_2 = composerImpl.m()
                val rowMaterialized = j0.a_2.c(composerImpl, rowModifier)
                val constructor = I0.j_2.b
                composerImpl.Z()
                // A new layout node is created while inserting, otherwise the existing one is reused.
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.i0()
                }
                val setMeasurePolicy = I0.j_2.f
                W.d_2.V(composerImpl, setMeasurePolicy, rowPolicy)
                val setLocals = I0.j_2.e
                W.d_2.V(composerImpl, setLocals, rowLocals)
                val setHash = I0.j_2.g
                // The hash setter runs only while inserting or when K() differs from rowHash, so a
                // node whose hash is unchanged keeps its stored value.
                if (composerImpl.O || composerImpl.K() != rowHash) {
                    e7.d_2.p(rowHash, composerImpl, rowHash, setHash)
                }
                val setModifier = I0.j_2.d
                W.d_2.V(composerImpl, setModifier, rowMaterialized)
                val boxModifier = androidx.compose.foundation.layout.a_2.i(modifier, 16f)
                val boxPolicy: I_2 = C.q.e(j0.b_2.c, false)
                val boxHash = composerImpl.P
                val boxLocals: h0_2 = composerImpl.m()
                val boxMaterialized = j0.a_2.c(composerImpl, boxModifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.i0()
                }
                W.d_2.V(composerImpl, setMeasurePolicy, boxPolicy)
                W.d_2.V(composerImpl, setLocals, boxLocals)
                if (composerImpl.O || composerImpl.K() != boxHash) {
                    e7.d_2.p(boxHash, composerImpl, boxHash, setHash)
                }
                W.d_2.V(composerImpl, setModifier, boxMaterialized)
                // The vector is built only while J6.d_2.c is null and is then shared through that
                // field, so the path commands below run at most once while the field stays set.
                var musicNote = J6.d_2.c
                if (musicNote == null) {
                    val builder = w0.e_2("Filled.MusicNote", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = S_2(q0.u_2.b)
                    val path = L3.j_2(4)
                    path.k(12.0f, 3.0f)
                    path.o(10.55f)
                    path.f(-0.59f, -0.34f, -1.27f, -0.55f, -2.0f, -0.55f)
                    path.f(-2.21f, 0.0f, -4.0f, 1.79f, -4.0f, 4.0f)
                    path.m(1.79f, 4.0f, 4.0f, 4.0f)
                    path.m(4.0f, -1.79f, 4.0f, -4.0f)
                    path.n(7.0f)
                    path.h(4.0f)
                    path.n(3.0f)
                    path.h(-6.0f)
                    path.d()
                    w0.e_2.a(builder, path.c, fill, null, 1.0f, 0, 2, 1.0f)
                    musicNote = builder.b()
                    J6.d_2.c = musicNote
                }
                // The note icon gets a random opaque colour.
                val random = c6.d_2.d
                // Unlike the icon, the tint is not stored anywhere, so its components are drawn
                // from random again each time this branch runs.
                val tint = q0.p_2.d(random.a(256), random.a(256), random.a(256), 255)
                X_2.b(musicNote, "Logo", androidx.compose.foundation.layout.c_2.l(modifier, 24f), tint, composerImpl, 432, 0)
                // The p(true) calls match the Z() calls in reverse order: this one ends the box,
                // so the spacers and label that follow sit in the row, and the final one ends the
                // row.
                composerImpl.p(true)
                C.b_2.a(composerImpl, androidx.compose.foundation.layout.c_2.p(modifier, 12f))
                // A null media or a null label is shown as an empty string instead of failing.
                val label = media?.label ?: ""
                val weight = W0.u_2.y
                n2_2.b(
                    label, null, 0L, a.a_2.t(18), weight, 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 199680, 0,
                    131030
                )
                C.b_2.a(composerImpl, androidx.compose.foundation.layout.c_2.p(modifier, 14f))
                composerImpl.p(true)
                return unit
            }

            2 -> {
                val index = (p2 as Number).toInt()
                val composer = p3 as W.m_2
                val changedFlags = (p4 as Number).toInt()
                // This uses the same flag logic as the media row: the 0x30 bits come from d(index)
                // only when they are clear, and the cell is skipped only for a masked value of 144
                // with B() true.
                val flags = if ((changedFlags and 0x30) == 0) changedFlags or (if ((composer as W.q).d(index)) 32 else 16) else changedFlags
                if ((flags and 0x91) == 144) {
                    val skipComposer = composer as W.q
                    if (skipComposer.B()) {
                        skipComposer.P()
                        return unit
                    }
                }
                val cellModifier = androidx.compose.foundation.layout.a_2.c(
                    androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 1.0f
                )
                val composerImpl = composer as W.q
                composerImpl.V(-1373894968)
                val onFolderClick = first as (Any?) -> Any?
                val callbackChanged = composerImpl.f(onFolderClick)
                val folders = second as List<*>
                // The callback is also rebuilt when the 0x70 bits equal 32. For example, flags
                // 0x20 passes this test, while 0x30 gives 48 and does not. Otherwise only a
                // changed onFolderClick, a changed folders list or the empty marker leads to a new
                // FolderClick.
                val changed = ((flags and 0x70) == 32) or (callbackChanged or composerImpl.h(folders))
                var onClick = composerImpl.K()
                if (changed || onClick === empty) {
                    onClick = FolderClick(onFolderClick, folders, index, 1)
                    composerImpl.f0(onClick)
                }
                val clickCallback = onClick as () -> Any?
                composerImpl.p(false)
                val columnModifier = androidx.compose.foundation.a_2.f(cellModifier, false, null, clickCallback, 7)
                val horizontal = j0.b_2.D
                val columnPolicy: C.w_2 = C.u_2.a(C.j_2.c, horizontal, composerImpl, 48)
                val columnHash = composerImpl.P
                val columnLocals: h0_2 = composerImpl.m()
                val columnMaterialized = j0.a_2.c(composerImpl, columnModifier)
                val constructor = I0.j_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.i0()
                }
                W.d_2.V(composerImpl, I0.j_2.f, columnPolicy)
                W.d_2.V(composerImpl, I0.j_2.e, columnLocals)
                val setHash = I0.j_2.g
                if (composerImpl.O || composerImpl.K() != columnHash) {
                    e7.d_2.p(columnHash, composerImpl, columnHash, setHash)
                }
                W.d_2.V(composerImpl, I0.j_2.d, columnMaterialized)
                // The vector is built only while J1.b_2.b is null and is then reused by every
                // folder cell through that field.
                var folderIcon = J1.b_2.b
                if (folderIcon == null) {
                    val builder = w0.e_2("Filled.Folder", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = S_2(q0.u_2.b)
                    val path = L3.j_2(4)
                    path.k(10.0f, 4.0f)
                    path.g(4.0f)
                    path.f(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                    path.i(2.0f, 18.0f)
                    path.f(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path.h(16.0f)
                    path.f(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.n(8.0f)
                    path.f(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    path.h(-8.0f)
                    path.j(-2.0f, -2.0f)
                    path.d()
                    w0.e_2.a(builder, path.c, fill, null, 1.0f, 0, 2, 1.0f)
                    folderIcon = builder.b()
                    J1.b_2.b = folderIcon
                }
                val iconModifier = androidx.compose.foundation.layout.c_2.d(modifier, 0.8f)
                // The same colour tints the icon and is passed to the label text.
                val color = Colors.primary
                X_2.b(folderIcon, "", iconModifier, color, composerImpl, 3504, 0)
                n2_2.b(
                    folders[index] as String?, null, color, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    composerImpl, 384, 0, 131066
                )
                composerImpl.p(true)
                return unit
            }

            else -> {
                // Here p2 is a page number and p4 is not read, and this branch has no skip check,
                // so the box is built on every call.
                val page = (p2 as Number).toInt()
                val composer = p3 as W.m_2
                val fillWidth = androidx.compose.foundation.layout.c_2.e(modifier, 1.0f)
                val background = q0.u_2.f
                val radius = 15f
                val pageModifier = androidx.compose.foundation.a_2.b(
                    fillWidth, background, J.e_2.b(0.0f, 0.0f, radius, radius, 3)
                )
                val boxPolicy: I_2 = C.q.e(j0.b_2.c, false)
                val composerImpl = composer as W.q
                val boxHash = composerImpl.P
                val boxLocals: h0_2 = composerImpl.m()
                val boxMaterialized = j0.a_2.c(composer, pageModifier)
                val constructor = I0.j_2.b
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.l(constructor)
                } else {
                    composerImpl.i0()
                }
                W.d_2.V(composer, I0.j_2.f, boxPolicy)
                W.d_2.V(composer, I0.j_2.e, boxLocals)
                val setHash = I0.j_2.g
                if (composerImpl.O || composerImpl.K() != boxHash) {
                    e7.d_2.p(boxHash, composerImpl, boxHash, setHash)
                }
                W.d_2.V(composer, I0.j_2.d, boxMaterialized)
                // Pages 0 and 1 both call remotePage, differing in the boolean and in the trailing
                // int pair (0, 1 versus 6, 0). Page 2 shows FolderList with second, which may be
                // null. Any other page opens and closes an empty V/p group, so nothing is drawn
                // inside the box.
                val controller = first as RemoteController
                if (page != 0) {
                    if (page != 1) {
                        if (page != 2) {
                            composerImpl.V(-1944039068)
                            composerImpl.p(false)
                        } else {
                            composerImpl.V(-339807519)
                            FolderList.show(controller, second as List<*>?, composer, 0)
                            composerImpl.p(false)
                        }
                    } else {
                        composerImpl.V(-339813293)
                        Screens.remotePage(true, controller, composer, 6, 0)
                        composerImpl.p(false)
                    }
                } else {
                    composerImpl.V(-339816081)
                    Screens.remotePage(false, controller, composer, 0, 1)
                    composerImpl.p(false)
                }
                // This ends the box started at the Z() above, after whichever page group ran.
                composerImpl.p(true)
                return unit
            }
        }
    }
}
