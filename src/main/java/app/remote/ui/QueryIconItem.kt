package app.remote.ui

import model.RokuApp
import session.RemoteSession

/**
 * Grid cell for one app: loads the icon from "<baseUrl>/query/icon/<id>"
 * and makes it clickable.
 */
class QueryIconItem(private val items: List<*>, private val enabled: Boolean, private val state: RemoteSession, private val navController: a2.D_2) : (Any?, Any?, Any?, Any?) -> Unit {
    override fun invoke(modifier: Any?, index: Any?, composer: Any?, changed: Any?): Unit {
        val itemScope = modifier as E.m_2
        val position: Int = (index as Number).toInt()
        val composerImpl = composer as W.q
        val changedFlags: Int = (changed as Number).toInt()
        // The scope bits are computed only when the caller left bits 6 empty, and the index bits
        // only when bits 0x30 are empty.
        var dirty = if ((changedFlags and 6) == 0) {
            (if (composerImpl.f(itemScope)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }
        if ((changedFlags and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.d(position)) 32 else 16)
        }
        // Mask 0x93 equals 146 only when bits 2, 16 and 128 are set and bit 1 is clear.
        if ((dirty and 0x93) == 146 && composerImpl.B()) {
            composerImpl.P()
        } else {
            // Throws if the item at position is not a RokuApp.
            val app = items.get(position) as RokuApp
            composerImpl.V(1380168215)
            // Example: id "12" gives "<baseUrl>/query/icon/12", with baseUrl used as it stands.
            val iconUrl = "${app.baseUrl}/query/icon/${app.id}"
            val baseModifier = j0.l_2.a
            composerImpl.V(875810507)
            // The click handler is rebuilt when enabled, state, app or navController changes.
            val clickChanged = composerImpl.g(enabled) or composerImpl.h(state) or composerImpl.h(app) or
                composerImpl.h(navController)
            var onClick = composerImpl.K()
            if (clickChanged || onClick === W.l_2.a) {
                onClick = AppIconClick(enabled, state, app, navController)
                composerImpl.f0(onClick)
            }
            val onIconClick = onClick as Y5.a_2
            composerImpl.p(false)
            P3.a_2.a(
                iconUrl, "", androidx.compose.foundation.a_2.f(baseModifier, false, null, onIconClick, 7),
                null, null, null, composerImpl, 48, 2040
            )
            composerImpl.p(false)
        }
    }
}
