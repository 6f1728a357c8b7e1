package app.ui.util

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.ads.AdManager
import app.tvremote.listAssetFiles
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import dialog.LoadingDialog
import tvremote.IrRemoteViewModel

/** The TV brands that have IR code sets (the folders under assets Tvs/), each on its own colour. */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun IrBrandScreen(
    navController: NavHostController,
    irViewModel: IrRemoteViewModel?,
) {
    val context = LocalContext.current
    // Android lists the brand folders under Tvs/; Robolectric, which hosts the app here, lists
    // the files in them with their paths. The first path segment is the brand either way.
    val tvList = context.listAssetFiles("Tvs").map { it.substringBefore('/') }.distinct()

    val tvColors = ArrayList<Color>()
    val size = tvList.size
    // Give every index a palette colour, wrapping around the palette
    for (i in 0..size) {
        val palette = listOf(
            Color(0, 0, 0, 255), // Black
            Color(139, 0, 0, 255), // Dark red
            Color(0, 0, 139, 255), // Dark blue
            Color(0, 100, 0, 255), // Dark green
            Color(255, 140, 0, 255), // Dark orange
            Color(128, 0, 0, 255), // Maroon
            Color(0, 0, 128, 255), // Navy
            Color(0, 128, 0, 255), // Green
            Color(139, 0, 139, 255), // Dark magenta
            Color(0, 128, 128, 255), // Teal
            Color(128, 128, 0, 255), // Olive
            Color(128, 0, 128, 255), // Purple
            Color(85, 107, 47, 255), // Dark olive green
            Color(46, 139, 87, 255), // Sea green
            Color(205, 133, 63, 255), // Peru
            Color(139, 69, 19, 255), // Saddle brown
            Color(160, 82, 45, 255), // Sienna
            Color(72, 61, 139, 255), // Dark slate blue
        )
        var index = i
        // Wraps the index into the palette by repeated subtraction. Index 20 with 18
        // colours gives 2.
        while (index >= palette.size) {
            index -= palette.size
        }
        tvColors.add(palette[index])
    }

    // The loading flag starts false and is created once, then kept across
    // recompositions.
    val adLoading = remember { mutableStateOf(false) }
    // The loading dialog is shown only while the remembered flag is true.
    if (adLoading.value) {
        LoadingDialog.show(stringResource(R.string.ad_is_loading))
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.ir_select_tv)) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        }
    ) { padding ->
        TvListContent(padding, adLoading, navController, context, tvList, tvColors)
    }
}

/**
 * The brand search: a search field and a 3-column grid of the brands
 * whose name contains the query, ignoring case. Tapping a brand shows an interstitial, then opens
 * its remote.
 */
@Composable
fun TvListContent(
    padding: PaddingValues,
    adLoading: MutableState<Boolean>,
    navController: NavHostController,
    context: Context,
    brands: List<String>,
    colors: ArrayList<Color>
) {
    Column(Modifier.padding(padding).fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        val queryState = remember { mutableStateOf("") }
        OutlinedTextField(
            queryState.value, { queryState.value = it }, Modifier.fillMaxWidth().padding(8.dp),
            placeholder = { Text(stringResource(R.string.ir_search)) }, singleLine = true
        )
        val matches = brands.filter { it.contains(queryState.value, true) }
        // An empty brand list, or a query that matches nothing, shows "Item not found"
        // instead of the grid.
        if (matches.isNotEmpty()) {
            LazyVerticalGrid(GridCells.Fixed(3), Modifier.padding(top = 8.dp), contentPadding = PaddingValues(8.dp)) {
                itemsIndexed(matches) { index, name ->
                    Text(
                        name,
                        Modifier.padding(4.dp).background(colors[index], RoundedCornerShape(12.dp)).clickable {
                            AdManager.showInterstitialAd(context, adLoading) { navController.navigate("irRemote/$name/true") }
                        }.padding(vertical = 24.dp),
                        Color.White, textAlign = TextAlign.Center
                    )
                }
            }
        } else {
            Text("Item not found", Modifier.fillMaxWidth().padding(16.dp), Color.Gray, textAlign = TextAlign.Center)
        }
    }
}
