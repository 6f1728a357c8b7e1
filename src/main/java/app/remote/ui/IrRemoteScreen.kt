/*
 * Builds the IR remote screen for one TV. TvScreen reads the TV's code sets from the app assets
 * once per tvName, hands the first one to the IrRemoteViewModel, and lays out the keys through
 * IrRemotePanel inside a Scaffold. Each key press goes through a RemoteKeyAction bound to a key
 * number from 1 to 15. For accessibility, key(n) labels the same key with RemoteKeyAction.names at
 * n minus one. Compose flags held in TvScreen open the number pad, the no-emitter notice and the
 * save prompt, and the selected code-set index is shared with the pager row.
 */
package app.remote.ui

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.Segment
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowBackIosNew
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.material.icons.filled.Dialpad
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Minimize
import androidx.compose.material.icons.filled.PowerSettingsNew
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController
import app.tvremote.listAssetFiles
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import tvremote.IrRemoteViewModel
import tvremote.RemoteKeyAction
import tvremote.SaveTvDialogResult

/** The IR remote of one TV: [tvName] is a brand folder under assets Tvs/ or one code-set file. */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun TvScreen(navController: NavHostController, tvName: String, offerSave: Boolean, remote: IrRemoteViewModel) {
    // Toggled by the dial-pad key in IrRemotePanel, and cleared when the number pad is dismissed.
    val showNumberPad = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Read once per tvName, so a recomposition keeps the code set the user stepped to.
    val filesList = remember(tvName) {
        // This runs only when the remember block runs, so the view model's input text is cleared
        // on entering the screen or switching TV, not on every recomposition.
        remote.inputFlow.value = ""
        Log.i("TvName", "getTv: $tvName")


        val filesList = ArrayList<Pair<String, String>>()
        // A name with an underscore is a code-set file inside its brand folder: "Brand_2.txt"
        // gives "Tvs/Brand/Brand_2.txt". Any other name is taken directly under Tvs/.
        val filePath = when {
            tvName.contains("_") -> {
                val folder = tvName.substringBefore("_")
                "Tvs/$folder/$tvName"
            }

            else -> "Tvs/$tvName"
        }
        // A name containing ".txt" is one code set read from filePath. Otherwise filePath is not
        // used, and every file listed in Tvs/<tvName> becomes one entry, named by its file name.
        if (tvName.contains(".txt")) {
            // Add the single file
            val codes = remote.readAssetFile(filePath)
            filesList.add(Pair(tvName, codes))
        } else {
            // Continue with folder processing
            val folder = "Tvs/$tvName"
            val names = context.listAssetFiles(folder)
            names.forEach { name ->
                val filepath = "Tvs/$tvName/$name"
                val codes = remote.readAssetFile(filepath)
                filesList.add(Pair(name, codes))
                Log.i("TvNames", "getTv: $name")
            }
        }

        // Names are compared as strings, so "Brand_10.txt" sorts before "Brand_2.txt".
        if (filesList.size > 1) {
            filesList.sortWith(compareBy { it.first })
        }
        // The first file in the sorted order is selected; an empty list throws here.
        remote.updateTvFile(tvName, filesList.firstOrNull()!!.second)
        // remember keeps this sorted list, so the pager's indices keep pointing into the same
        // order across recompositions.
        filesList
    }

    // Index into filesList of the code set in use. It starts at 0, matching the entry just given
    // to updateTvFile, and it is not keyed to tvName.
    val selectedIndex = remember { mutableIntStateOf(0) }

    var noEmitter by remember { mutableStateOf(false) }
    val onNoEmitter = { noEmitter = true }
    // Assigned on every composition, so the view model holds the current callback; calling it sets
    // noEmitter, which shows the dialog below.
    remote.onComplete = onNoEmitter
    if (noEmitter) {
        NoIrEmitterDialog { noEmitter = false }
    }

    val showSavePrompt = remember { mutableStateOf(false) }
    // SaveTvDialogResult gets the view model, the TV name and this flag, and serves as the
    // dialog's (Boolean) -> Unit answer handler.
    if (showSavePrompt.value) {
        SaveTvDialog(SaveTvDialogResult(remote, tvName, showSavePrompt))
    }

    // Keyed on Unit, the effect runs once when the screen enters composition, so offerSave is read
    // only then and recompositions do not reopen the prompt.
    LaunchedEffect(Unit) {
        if (offerSave) {
            showSavePrompt.value = true
        }
    }

    if (showNumberPad.value) {
        NumberPadDialog(remote) { showNumberPad.value = false }
    }

    // The panel gets innerPadding so the keys start below the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(tvName) },
                navigationIcon = {
                    androidx.compose.material3.IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        }
    ) { innerPadding ->
        IrRemotePanel(innerPadding, remote, filesList, tvName, selectedIndex, showNumberPad)
    }
}

/**
 * The IR keys: power and the number-pad toggle, mute, channel list
 * and input, the channel rocker, the direction pad, the volume rocker, and a pager between the
 * code sets when there is more than one.
 */
@Composable
fun IrRemotePanel(
    padding: PaddingValues,
    remote: IrRemoteViewModel,
    codeSets: ArrayList<Pair<String, String>>,
    tvName: String?,
    selectedIndex: MutableIntState,
    showNumberPad: MutableState<Boolean>
) {
    // Modifier order matters here. The outer padding (insets plus 12dp) sits outside the shadow,
    // the white rounded card is drawn next, and the last 8dp pads the rows inside the card.
    Column(
        Modifier.padding(padding).padding(12.dp).fillMaxWidth().shadow(6.dp, RoundedCornerShape(15.dp))
            .background(Color.White, RoundedCornerShape(15.dp)).padding(8.dp)
    ) {
        Row(Modifier.fillMaxWidth().padding(8.dp), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            // Key 1 is power. The dial-pad key only flips showNumberPad and sends nothing.
            IconButton(key(1), Icons.Filled.PowerSettingsNew, Color(0xFF850000), RemoteKeyAction(remote, 1))
            IconButton(Modifier.semantics { contentDescription = "DIGITS" }, Icons.Filled.Dialpad) { showNumberPad.value = !showNumberPad.value }
        }
        Row(Modifier.fillMaxWidth().padding(8.dp), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            IconButton(key(2), ImageVector.vectorResource(R.drawable.volume_mute), click = RemoteKeyAction(remote, 2))
            // These text keys get a plain Modifier with no key(n) label; their visible text is
            // their only description.
            TextButton(Modifier, "Ch List", click = RemoteKeyAction(remote, 3))
            TextButton(Modifier, "AV/TV", click = RemoteKeyAction(remote, 4))
        }
        Row(Modifier.fillMaxWidth().padding(8.dp), Arrangement.SpaceBetween, Alignment.Top) {
            // Each side column has weight 1 and the pad has weight 3, so the pad gets three fifths
            // of the row width, and aspectRatio(1f) makes it square.
            Column(Modifier.weight(1f), Arrangement.SpaceBetween) {
                // Keys 5 and 6 are the top and bottom of the channel rocker. isEnabled is true, so
                // no lock veil is drawn.
                ChannelSelector(
                    Pair(Icons.Filled.KeyboardArrowUp, Icons.Filled.KeyboardArrowDown), "CHA", true,
                    RemoteKeyAction(remote, 5), RemoteKeyAction(remote, 6)
                )
                IconButton(key(7), Icons.AutoMirrored.Filled.Segment, click = RemoteKeyAction(remote, 7))
            }
            Box(
                Modifier.weight(3f).padding(12.dp).aspectRatio(1f).shadow(12.dp, CircleShape)
                    .background(Color.Black, CircleShape)
            ) {
                ClickableIcon(key(8).align(Alignment.TopCenter), Icons.Filled.KeyboardArrowUp, RemoteKeyAction(remote, 8))
                ClickableIcon(key(9).align(Alignment.BottomCenter), Icons.Filled.KeyboardArrowDown, RemoteKeyAction(remote, 9))
                // OK is key 10 and has no key(n) label; its tap area is only the text itself.
                Text(
                    stringResource(R.string.ok),
                    Modifier.align(Alignment.Center).clickable(onClick = RemoteKeyAction(remote, 10)),
                    Color.White
                )
                ClickableIcon(
                    key(11).align(Alignment.CenterStart), Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                    RemoteKeyAction(remote, 11)
                )
                ClickableIcon(
                    key(12).align(Alignment.CenterEnd), Icons.AutoMirrored.Filled.KeyboardArrowRight,
                    RemoteKeyAction(remote, 12)
                )
            }
            Column(Modifier.weight(1f), Arrangement.SpaceBetween, Alignment.End) {
                ChannelSelector(
                    Pair(Icons.Filled.Add, Icons.Filled.Minimize), "VOL", true,
                    RemoteKeyAction(remote, 13), RemoteKeyAction(remote, 14)
                )
                IconButton(key(15), Icons.Filled.Info, click = RemoteKeyAction(remote, 15))
            }
        }
        // Pager between codeSets, shown only when there is more than one
        if (codeSets.size > 1) {
            // The counter shows the index plus one over the count, so index 2 of 5 reads "3/5".
            Row(
                Modifier.fillMaxWidth().background(PanelBackground).padding(8.dp),
                Arrangement.SpaceBetween, Alignment.CenterVertically
            ) {
                // The back arrow passes 0 and the forward arrow passes 1, each with the code sets,
                // the view model and the shared selectedIndex that the counter reads.
                IconButton(Modifier, Icons.Filled.ArrowBackIosNew, click = PlaylistNavRunnable(codeSets, remote, selectedIndex, 0))
                Text(tvName + "  " + (selectedIndex.intValue + 1) + "/" + codeSets.size)
                IconButton(Modifier, Icons.Filled.ArrowForwardIos, click = PlaylistNavRunnable(codeSets, remote, selectedIndex, 1))
            }
        }
    }
}

private val PanelBackground = Color(0xFFE3E3E3)

/** Names an icon key by its IR key name. */
private fun key(n: Int) = Modifier.semantics { contentDescription = RemoteKeyAction.names[n - 1] }

/** Digit keys; each sends the code named DIGIT_<n> of the current code set. */
@Composable
@OptIn(ExperimentalLayoutApi::class)
fun NumberPadDialog(remote: IrRemoteViewModel, onDismiss: () -> Unit) = Dialog(onDismiss) {
    // With at most three per row, the digits fill rows 1-3, 4-6 and 7-9, and 0 sits alone on a
    // fourth row, centred.
    FlowRow(
        Modifier.background(Color.White, RoundedCornerShape(15.dp)).padding(8.dp),
        Arrangement.Center, maxItemsInEachRow = 3
    ) {
        for (digit in listOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 0)) {
            // Pressing 5 sends "DIGIT_5". A press does not close the dialog; only dismissing it
            // does.
            TextButton(Modifier, "$digit") { remote.onButtonPressed("DIGIT_$digit") }
        }
    }
}

/** Shown when a key is pressed on a phone without an IR emitter. */
@Composable
fun NoIrEmitterDialog(onDismiss: () -> Unit) = AlertDialog(
    onDismiss,
    { androidx.compose.material3.TextButton(onDismiss) { Text(stringResource(R.string.ok)) } },
    text = { Text(stringResource(R.string.ir_no_emitter)) }
)

/** Asks whether to save the TV; [onResult] gets the answer. */
@Composable
fun SaveTvDialog(onResult: (Boolean) -> Unit) = AlertDialog(
    { onResult(false) },
    { androidx.compose.material3.TextButton({ onResult(true) }) { Text(stringResource(R.string.ir_yes)) } },
    dismissButton = { androidx.compose.material3.TextButton({ onResult(false) }) { Text(stringResource(R.string.ir_no)) } },
    text = { Text(stringResource(R.string.ir_save_tv)) }
)
