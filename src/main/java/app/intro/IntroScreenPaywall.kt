package app.intro

import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Build
import android.os.Process
import android.os.StrictMode
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round
import androidx.navigation.NavController
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import kotlinx.coroutines.launch
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.zip.GZIPInputStream
import java.util.zip.InflaterInputStream


// The paywall's parts of the object (not in the build yet): they join with the premium screen.
object IntroScreenUtils {

    @Composable
    fun OptionCard(
        modifier: Modifier = Modifier,
        state: Boolean,
        texts: Array<String>,
        onClick: () -> Unit
    ) {
        // texts needs at least four entries. Index 0 is the title, 1 is the subtitle and also the
        // trial text argument, 2 is the side label, and 3 is the plan kind.
        Box(modifier = modifier) {
            Row(
                modifier = Modifier
                    .padding(top = if (texts[3] == "2") 10.dp else 0.dp)
                    .fillMaxWidth()
                    .clip(MaterialTheme.shapes.medium)
                    .border(2.dp, AccentColor.copy(alpha = if (state) 1f else 0.16f), MaterialTheme.shapes.large)
                    .clickable { onClick() }
                    .background(AccentColor.copy(alpha = if (state) 0.26f else 0.1f))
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
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    if (texts[3] == "2") {
                        val trialText = stringResource(
                            R.string.enable_3_days_free_trail_then_year_after_trail_ends,
                            texts[1]
                        )
                        // The rich text survives configuration changes. The effect resets it
                        // whenever the formatted trial text changes.
                        val richText = rememberSaveable(saver = RichTextState.Saver) { RichTextState() }
                        LaunchedEffect(trialText) {
                            richText.setText(trialText)
                        }
                        Text(
                            text = richText.toAnnotatedString(),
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
                RadioButton(
                    selected = state,
                    onClick = { onClick() },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = AccentColor,
                        unselectedColor = AccentColor
                    )
                )
            }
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

    @Composable
    fun FeatureRow(
        engine: Modifier,
        text: String
    ) {
        Row(
            modifier = engine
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
            Spacer(modifier = Modifier.padding(8.dp))
            Text(
                text = text,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }

    @Composable
    fun AdHostScreen(
        navController: NavController,
        navigator: ScreenNavigator
    ) {
        val context = LocalContext.current
        val activity = LocalActivity.current
        if (activity != null) {
            applySystemBarStyle(false, activity)
        }
        val isReady = remember { mutableStateOf(false) }
        // isReady becomes true only after the first composition has been applied.
        LaunchedEffect(Unit) {
            isReady.value = true
        }
        BackHandler(enabled = false) {}
        val isAdLoading = remember { mutableStateOf(false) }
        // The loading dialog stays up as long as isAdLoading is true, which the top bar can
        // change.
        if (isAdLoading.value) {
            LoadingDialog(stringResource(R.string.ad_is_loading))
        }
        Scaffold(
            topBar = { AdHostTopBar(context, navController, isAdLoading, isReady) },
            contentColor = Color.White
        ) { paddingValues ->
            AdHostContent(paddingValues, navigator, context)
        }
    }

}
