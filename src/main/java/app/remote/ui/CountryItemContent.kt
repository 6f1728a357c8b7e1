/*
 * Draws one selectable card for the country at index: a flag found by its country code, the
 * country name and a radio button. Tapping the card or the button stores that country in
 * selectedCountry, and each row shows as checked by comparing names with the stored one.
 */
package app.remote.ui

import android.content.Context
import android.content.res.Resources

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.aldenex.tv.remote.smart.tv.remotecontrol.models.Country

import java.util.ArrayList
import java.util.Locale

@Composable
fun CountryItemContent(countries: ArrayList<Country>, context: Context, selectedCountry: MutableState<Country?>, index: Int) {
    // index must lie within countries or this lookup throws.
    val country = countries[index]
    val countryCode = country.countryCode
    val resources: Resources = context.resources
    // Locale.ENGLISH keeps the result the same on every device locale; for example, "US" becomes
    // the drawable name "us".
    val formatName = countryCode.lowercase(Locale.ENGLISH)
    // "do" is a Kotlin keyword, so that flag drawable is named "do_"
    val resId = resources.getIdentifier(if (formatName == "do") "do_" else formatName, "drawable", context.packageName)
    val modifier = Modifier
    val padding = 4f
    val fillModifier = modifier.padding(padding.dp).fillMaxWidth(1.0f)
    val radius = 12f
    // Shadow, clip and background share the 12dp radius, so all three follow one rounded outline.
    val cardModifier = fillModifier.shadow(3f.dp, RoundedCornerShape(radius.dp)).clip(RoundedCornerShape(radius.dp))
        .background(Color.White, RoundedCornerShape(radius.dp))
    // Both the card and the radio button select this row's country.
    val clickAction = { selectedCountry.value = country }
    // Because clickable comes after clip, taps stay inside the rounded card. The two paddings
    // after it add 4dp at the top and bottom and 20dp at the left and right.
    val rowModifier = cardModifier.clickable(onClick = clickAction).padding(padding.dp).padding(horizontal = 16f.dp)
    Row(rowModifier, verticalAlignment = Alignment.CenterVertically) {
        val flag = painterResource(resId)
        val flagModifier = modifier.size(24f.dp)
        Image(flag, null, flagModifier)
        Spacer(modifier.width(18f.dp))
        val name = country.name
        // Weight 1 lets the name take the leftover width, which pushes the radio button to the
        // row's end.
        Text(name, Modifier.weight(1.0f))
        val radioColors = RadioButtonDefaults.colors(selectedColor = Color.Black)
        // Rows match by name, so a null selection checks no row.
        val checked = selectedCountry.value?.name == country.name
        RadioButton(checked, clickAction, colors = radioColors)
    }
}
