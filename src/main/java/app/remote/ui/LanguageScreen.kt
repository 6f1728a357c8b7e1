/*
 * Shows the languages in a list, with a check button in the top bar. The current device language
 * starts out selected. Every row shares the one selection state. The check button builds a
 * StartupAction from that selection, the ad-loading flag, the navigation controller, the context
 * and the activity, and then runs it. A loading dialog is drawn above the screen while the ad flag
 * is true.
 */
package app.remote.ui

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.widgets.LoadingDialog
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.Country

/**
 * Route "language": the languages of [countries], the app's current one selected; the check button
 * applies the selection and goes on (StartupAction).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LanguageScreen(navController: NavHostController) {
    val context = LocalContext.current
    val activity = LocalActivity.current as MainActivity
    // Only the first locale in the configuration is used, and only its language part, so a locale
    // with a region still matches a country by language alone.
    val language = context.resources.configuration.locales[0].language
    // Starts as null when no country has that language code; if several match, the first one in
    // countries wins.
    val selectedCountry = remember { mutableStateOf<Country?>(countries.firstOrNull { it.langCode == language }) }
    val adLoading = remember { mutableStateOf(false) }
    if (adLoading.value) {
        LoadingDialog(stringResource(R.string.ad_is_loading))
    }
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(stringResource(R.string.select_language)) },
            actions = {
                IconButton(onClick = { StartupAction(selectedCountry, adLoading, navController, context, activity).invoke() }) {
                    Icon(Icons.Filled.Check, stringResource(R.string.done))
                }
            },
        )
    }) { padding ->
        LazyColumn(contentPadding = padding) {
            // Each row gets the whole list, its own index and the same shared selection state.
            items(countries.size) { CountryItemContent(countries, context, selectedCountry, it) }
        }
    }
}
