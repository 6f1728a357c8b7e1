/*
 * Compose building blocks for a plan picker: OptionCard draws one selectable plan from a string
 * array, FeatureRow draws a check-marked feature line, and RawAnimation loops a Lottie file from
 * raw resources. OptionCard keeps no state of its own, so the caller passes selected and changes
 * it from onClick. The plan kind in texts[3] picks the layout: "2" adds top room, a formatted
 * trial line and a corner badge, "1" overlays the looping offer animation, and any other kind
 * shows only the side label. AccentColor tints the border, fill, radio button, badge and check
 * icons.
 */
package app.intro

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.aldenex.tv.remote.smart.tv.remotecontrol.R

// The paywall's pieces: a plan card, a feature line and the raw (Lottie) animations it plays.
val AccentColor = Color(0xFF29B6F6)
/**
 * Used here for the subtitle line under a plan title.
 */
val SubtitleColor = Color(0xFFB0BEC5)
private val CheckCircle = Icons.Filled.CheckCircle

/** Plays the Lottie animation in raw resource [res] over and over. */
@Composable
fun RawAnimation(res: Int, modifier: Modifier = Modifier) {
    // The composition is null until the raw file has been parsed, and LottieAnimation draws
    // nothing until it arrives.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(res))
    LottieAnimation(composition, modifier, iterations = LottieConstants.IterateForever)
}

/**
 * Fill and border alpha follow selected: a selected card has a full-alpha border over a 0.26 fill,
 * and an unselected one has a 0.16 border over a 0.1 fill.
 */
@Composable
fun OptionCard(
    modifier: Modifier = Modifier,
    selected: Boolean,
    texts: Array<String>,
    onClick: () -> Unit
) {
    // texts needs at least four entries. Index 0 is the title, 1 is the subtitle and also the
    // trial text argument, 2 is the side label, and 3 is the plan kind.
    Box(modifier = modifier) {
        // clip runs before clickable so the touch ripple stays inside the rounded shape, and the
        // 10dp top padding for kind "2" leaves the space the badge overlaps at the top edge.
        Row(
            modifier = Modifier
                .padding(top = if (texts[3] == "2") 10.dp else 0.dp)
                .fillMaxWidth()
                .clip(MaterialTheme.shapes.medium)
                .border(2.dp, AccentColor.copy(alpha = if (selected) 1f else 0.16f), MaterialTheme.shapes.large)
                .clickable { onClick() }
                .background(AccentColor.copy(alpha = if (selected) 0.26f else 0.1f))
                .padding(14.dp)
        ) {
            Column(modifier = Modifier.align(Alignment.CenterVertically)) {
                Text(
                    text = texts[0],
                    style = MaterialTheme.typography.titleMedium
                )
                Text(
                    text = texts[1],
                    color = SubtitleColor,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // weight(1f) gives this column whatever width the title column and radio button leave.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // texts[1] is passed as the format argument, so for this kind the subtitle appears
                // both under the title and inside the centred trial sentence.
                if (texts[3] == "2") {
                    val trialText = stringResource(
                        R.string.enable_3_days_free_trail_then_year_after_trail_ends,
                        texts[1]
                    )
                    Text(
                        text = trialText,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall
                    )
                } else {
                    Text(
                        text = texts[2],
                        color = AccentColor,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            // Tapping the radio button runs the same callback as tapping the row, so both paths
            // select the card in the same way.
            RadioButton(
                selected = selected,
                onClick = { onClick() },
                colors = RadioButtonDefaults.colors(
                    selectedColor = AccentColor,
                    unselectedColor = AccentColor
                )
            )
        }
        // This is drawn after the Row inside the Box, so the badge sits on top of the card at its
        // upper right corner.
        if (texts[3] == "2") {
            Text(
                text = "3 days Free Trial",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .background(AccentColor, CircleShape)
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                style = MaterialTheme.typography.bodySmall
            )
        }
        // Kind "1" shows the offer animation instead of the trial badge.
        if (texts[3] == "1") {
            RawAnimation(
                R.raw.offer,
                modifier = Modifier
                    .padding(start = 160.dp)
                    .size(74.dp)
                    .align(Alignment.TopEnd)
            )
        }
    }
}

/**
 * The row takes 80% of the width left after its 3dp padding, with a 20dp check icon vertically
 * centred against the text.
 */
@Composable
fun FeatureRow(
    modifier: Modifier,
    text: String
) {
    Row(
        modifier = modifier
            .padding(3.dp)
            .fillMaxWidth(0.8f),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = CheckCircle,
            contentDescription = "",
            modifier = Modifier.size(20.dp),
            tint = AccentColor
        )
        // padding(8.dp) on an empty Spacer gives it an 8dp inset on every side, which makes a 16
        // by 16 dp gap between icon and text.
        Spacer(modifier = Modifier.padding(8.dp))
        Text(
            text = text,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
