/*
 * Renders one media cell for a given index. It resolves the model through mediaLoader, builds a
 * Glide drawable request sized from the loader's preload size, and registers a keyed effect. It
 * then lays out a box holding a background, a clickable image and, when showPlayIcon is set, a
 * dimmed play-arrow overlay. The click and request callbacks are cached in the composer and
 * rebuilt only when their inputs change. Each V or W call is closed by a later p(false), and each
 * Z node by p(true), in nested order.
 */
package app.remote.ui

import android.content.Context
import android.graphics.drawable.Drawable
import callbacks.MediaRequestLambda
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.Media

class MediaItemLambda(
    val mediaLoader: P3.z_2,
    val context: Context,
    val showPlayIcon: Boolean
) : (E.m_2, Int, W.m_2, Int) -> Unit {

    override fun invoke(
        scope: E.m_2,
        index: Int,
        composer: W.m_2,
        changed: Int
    ) {
        val composerImpl = composer as W.q
        var dirty = changed
        // The index bits 0x30 are filled only when the caller left them unset: 32 when d(index) is
        // true, else 16. For example, changed = 128 with d(index) false gives dirty = 144, which
        // passes the skip test below if B() is true.
        if ((changed and 0x30) == 0) {
            dirty = changed or (if (composerImpl.d(index)) 32 else 16)
        }
        if ((dirty and 0x91) == 144 && composerImpl.B()) {
            composerImpl.P()
        } else {
            // Resolve the item at this index, build its sized request and start preloading
            val effectKeys = arrayOfNulls<Any>(5)
            composerImpl.W(-1344240489)
            val indexToData = mediaLoader.b
            val model = indexToData.invoke(index)
            val requestManager = mediaLoader.c
            val drawableRequest: j4.a_2 = com.bumptech.glide.m_2(
                requestManager.c, requestManager, Drawable::class.java, requestManager.d
            )
            val preloadSize = mediaLoader.d
            val mediaRequest = drawableRequest.h(
                p0.f_2.d(preloadSize).toInt(),
                p0.f_2.b(preloadSize).toInt()
            )
            val requestTransform = mediaLoader.f
            // The transform's result is cast to com.bumptech.glide.m_2, so requestTransform must
            // return that type or this line throws ClassCastException.
            val imageRequest = requestTransform.invoke(model, mediaRequest) as com.bumptech.glide.m_2
            // These five keys go to W.d_2.h together with a P3.y_2 built for this loader and
            // index. Because the index is one of the keys, neighbouring cells never share the same
            // key set.
            effectKeys[0] = mediaLoader.e
            effectKeys[1] = p0.f_2(preloadSize)
            effectKeys[2] = requestTransform
            effectKeys[3] = indexToData
            effectKeys[4] = index
            W.d_2.h(effectKeys, P3.y_2(mediaLoader, index, null), composerImpl)
            composerImpl.p(false)
            // The model from mediaLoader.b must be a Media, or this cast throws.
            val media = model as Media

            val modifier = j0.l_2.a
            val boxModifier = androidx.compose.foundation.layout.a_2.c(
                androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), 1.0f
            )
            val boxPolicy = C.q.e(j0.b_2.i, false)
            // Box layout node: create or reuse, then apply policy, locals, key hash and modifier
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.m()
            val materializedModifier = j0.a_2.c(composer, boxModifier)
            val nodeConstructor = I0.j_2.b
            composerImpl.Z()
            if (composerImpl.O) {
                composerImpl.l(nodeConstructor)
            } else {
                composerImpl.i0()
            }
            val setMeasurePolicy = I0.j_2.f
            W.d_2.V(composer, setMeasurePolicy, boxPolicy)
            val setLocalMap = I0.j_2.e
            W.d_2.V(composer, setLocalMap, localMap)
            val setCompositeKeyHash = I0.j_2.g
            // The key hash is written only when O is true or when the value read back by K()
            // differs from compositeKeyHash, so an unchanged hash is not rewritten.
            if (composerImpl.O || composerImpl.K() != compositeKeyHash) {
                e7.d_2.p(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            val setModifier = I0.j_2.d
            W.d_2.V(composer, setModifier, materializedModifier)

            val backgroundModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            val backgroundColor = q0.u_2.e
            val rectangleShape = q0.p_2.a
            J6.l_2.c(
                androidx.compose.foundation.layout.a_2.i(
                    androidx.compose.foundation.a_2.b(backgroundModifier, backgroundColor, rectangleShape), 1f
                ),
                composer,
                6
            )

            val imageModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
            composerImpl.V(-1085223896)
            // Kotlin's `or` does not short-circuit, so both f(media) and h(context) run on every
            // pass. The click lambda is rebuilt when either reports a change or the slot still
            // holds W.l_2.a; otherwise the stored instance is reused.
            val clickChanged = composerImpl.f(media) or composerImpl.h(context)
            var onClick = composerImpl.K()
            if (clickChanged || onClick === W.l_2.a) {
                onClick = MediaClickLambda(media, context, 1)
                composerImpl.f0(onClick)
            }
            composerImpl.p(false)
            val clickableModifier = androidx.compose.foundation.a_2.f(
                imageModifier, false, null, onClick as () -> Unit, 7
            )
            val uri = media.uri
            val label = media.label
            val contentScale = G0.i_2.a
            val transition = P3.a_2.a
            composerImpl.V(-1085199316)
            // Same caching rule as the click handler: MediaRequestLambda(7, imageRequest, media)
            // is rebuilt only when imageRequest or media changes, or when the slot still holds
            // W.l_2.a.
            val transformChanged = composerImpl.h(imageRequest) or composerImpl.f(media)
            var requestBuilderTransform = composerImpl.K()
            if (transformChanged || requestBuilderTransform === W.l_2.a) {
                requestBuilderTransform = MediaRequestLambda(7, imageRequest, media)
                composerImpl.f0(requestBuilderTransform)
            }
            composerImpl.p(false)
            // The image is loaded from media.uri with media.label and the clickable full-size
            // modifier, and the cached request lambda is passed as the function argument.
            P3.a_2.a(
                uri,
                label,
                clickableModifier,
                contentScale,
                transition,
                requestBuilderTransform as Function1<*, *>,
                composer,
                805330944,
                488
            )

            composerImpl.V(-1085191904)
            // The overlay is emitted only when showPlayIcon is true, but the group opened just
            // above is closed after this block in both cases.
            if (showPlayIcon) {
                val clippedModifier = com.bumptech.glide.d_2.o(modifier, J.e_2.a)
                val localColors = T.w_2.a
                val overlayModifier = androidx.compose.foundation.layout.a_2.i(
                    androidx.compose.foundation.a_2.b(
                        clippedModifier,
                        q0.u_2.b((composerImpl.k(localColors) as T.u_2).n, 0.5f),
                        rectangleShape
                    ),
                    8f
                )
                val overlayPolicy = C.q.e(j0.b_2.c, false)
                val overlayKeyHash = composerImpl.P
                val overlayLocalMap = composerImpl.m()
                val overlayMaterialized = j0.a_2.c(composer, overlayModifier)
                composerImpl.Z()
                if (composerImpl.O) {
                    composerImpl.l(nodeConstructor)
                } else {
                    composerImpl.i0()
                }
                W.d_2.V(composer, setMeasurePolicy, overlayPolicy)
                W.d_2.V(composer, setLocalMap, overlayLocalMap)
                if (composerImpl.O || composerImpl.K() != overlayKeyHash) {
                    e7.d_2.p(overlayKeyHash, composerImpl, overlayKeyHash, setCompositeKeyHash)
                }
                W.d_2.V(composer, setModifier, overlayMaterialized)
                // Lazily built and cached play arrow vector
                var playArrow = A0.c_2.c
                // A0.c_2.c is a static cache: the vector is built on the first null read, and
                // every later call in any cell reuses it. Its path is laid out on a 24 by 24 grid.
                if (playArrow == null) {
                    val builder = w0.e_2("Outlined.PlayArrow", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = q0.S_2(q0.u_2.b)
                    val path = L3.j_2(4)
                    path.k(10.0f, 8.64f)
                    path.i(15.27f, 12.0f)
                    path.i(10.0f, 15.36f)
                    path.n(8.64f)
                    path.k(8.0f, 5.0f)
                    path.o(14.0f)
                    path.j(11.0f, -7.0f)
                    path.i(8.0f, 5.0f)
                    path.d()
                    w0.e_2.a(builder, path.c, fill, null, 1.0f, 0, 2, 1.0f)
                    playArrow = builder.b()
                    A0.c_2.c = playArrow
                }
                // The icon gets an empty description string, and the p(true) after it closes the
                // overlay node opened by Z().
                T.X_2.b(playArrow, "", null, 0L, composer, 48, 12)
                composerImpl.p(true)
            }
            composerImpl.p(false)
            composerImpl.p(true)
        }
    }
}
