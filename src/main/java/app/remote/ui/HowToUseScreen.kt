/*
 * A screen for a single how-to-use guide, with a back button that pops one entry off the
 * navigation stack.
 */
package app.remote.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.aldenex.tv.remote.smart.tv.remotecontrol.R

/** Route "howToUse/{imgId}": the guide image [imgId] under a title bar with a back button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HowToUseScreen(navController: NavHostController, imgId: Int) {
    // The Scaffold body is the lambda returned by IconItemContent for this imgId.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.how_to_use)) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        // Popping returns to whichever screen navigated here.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back))
                    }
                },
            )
        },
        content = IconItemContent(imgId),
    )
}
