package app.remote.ui

import T.n2_2
import T.o1_2

import android.content.Context
import android.content.res.Resources

import androidx.compose.foundation.layout.LayoutWeightElement

import com.aldenex.tv.remote.smart.tv.remotecontrol.models.Country

import java.util.ArrayList
import java.util.Locale

/**
 * Renders row index of countries. selectedCountry is the state every row compares against for its
 * radio button.
 */
class CountryItemContent(private val countries: ArrayList<Country>, private val context: Context, private val selectedCountry: W.X_2<Country?>) : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val itemScope = p1 as D.c_2
        val index = (p2 as Number).toInt()
        val c = p3 as W.m_2
        val changed = (p4 as Number).toInt()
        var dirty = changed
        if ((changed and 6) == 0) {
            dirty = (if ((c as W.q).f(itemScope)) 4 else 2) or changed
        }
        // Example: changed 0 with f and d both false gives dirty 18. The skip test needs 146
        // (0x92), so bit 0x80 can only come from changed itself.
        if ((changed and 0x30) == 0) {
            dirty = dirty or if ((c as W.q).d(index)) 32 else 16
        }
        // Skip when nothing changed since the last composition
        if ((dirty and 0x93) == 146 && (c as W.q).B()) {
            (c as W.q).P()
        } else {
            // Throws IndexOutOfBoundsException if index is outside countries.
            val country = countries[index]
            val composer = c as W.q
            composer.V(-788603961)
            val countryCode = country.countryCode
            val resources: Resources = context.resources
            // Locale.ENGLISH keeps the lookup stable on devices whose locale lowercases
            // differently, such as Turkish turning "I" into a dotless "ı".
            val formatName = countryCode.lowercase(Locale.ENGLISH)
            // "do" is a Kotlin keyword, so that flag drawable is named "do_"
            val resId = resources.getIdentifier(if (formatName == "do") "do_" else formatName, "drawable", context.packageName)
            val modifier = j0.l_2.a
            val padding = 4f
            val fillModifier = androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.a_2.i(modifier, padding), 1.0f)
            val radius = 12f
            val cardModifier = androidx.compose.foundation.a_2.b(com.bumptech.glide.d_2.o(n0.i_2.l(fillModifier, 3f, J.e_2.a(radius), 0L, 0L,
                    28), J.e_2.a(radius)), q0.u_2.f, J.e_2.a(radius))
            composer.V(1637144688)
            val countryChanged = composer.f(country)
            var onClick = composer.K()
            val empty = W.l_2.a
            val selection = selectedCountry
            // A new click lambda is built only when f(country) is true or K() returns W.l_2.a.
            // Otherwise the stored one is reused.
            if (countryChanged || onClick === empty) {
                onClick = SelectCountryLambda(selection, country, 0)
                composer.f0(onClick)
            }
            @Suppress("UNCHECKED_CAST")
            val clickAction = onClick as () -> Unit
            composer.p(false)
            val rowModifier = androidx.compose.foundation.layout.a_2.k(androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.a_2.f(cardModifier,
                    false, null, clickAction, 7), padding), 16f, 0.0f, 2)
            val verticalAlignment = j0.b_2.y
            val measurePolicy = C.o0_2.b(C.j_2.a, verticalAlignment, composer, 48)
            val compositeKeyHash = composer.P
            val localMap = composer.m()
            val materialized = j0.a_2.c(composer, rowModifier)
            val factory = I0.j_2.b
            composer.Z()
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.i0()
            }
            W.d_2.V(composer, I0.j_2.f, measurePolicy)
            W.d_2.V(composer, I0.j_2.e, localMap)
            val setHash = I0.j_2.g
            if (composer.O || composer.K() != compositeKeyHash) {
                e7.d_2.p(compositeKeyHash, composer, compositeKeyHash, setHash)
            }
            W.d_2.V(composer, I0.j_2.d, materialized)
            // resId is 0 when getIdentifier finds no matching drawable.
            val flag = a6.a_2.G(resId, composer, 0)
            val flagModifier = androidx.compose.foundation.layout.c_2.l(modifier, 24f)
            n2.i_2.b(flag, null, flagModifier, null, null, 0.0f, composer, 432, 120)
            C.b_2.a(composer, androidx.compose.foundation.layout.c_2.p(modifier, 18f))
            val name = country.name
            n2_2.b(name, LayoutWeightElement(1.0f), 0L, 0L, null, 0L, null,
                    null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131068)
            val radioColors = T.c0_2.j(q0.u_2.b, 0L, composer, 14)
            // Matching is by name, so two entries with the same name would both show as checked. A
            // null selection checks none.
            val checked = selection.value?.name == country.name
            composer.V(924847475)
            val selectChanged = composer.f(country)
            var onSelect = composer.K()
            if (selectChanged || onSelect === empty) {
                // Variant 1 goes to the radio button and variant 0 to the card click.
                onSelect = SelectCountryLambda(selection, country, 1)
                composer.f0(onSelect)
            }
            @Suppress("UNCHECKED_CAST")
            val selectAction = onSelect as () -> Unit
            composer.p(false)
            o1_2.a(checked, selectAction, null, false, radioColors, composer, 0)
            composer.p(true)
            composer.p(false)
        }
        return Unit
    }
}
