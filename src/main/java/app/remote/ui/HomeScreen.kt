/*
 * Builds the home screen as a modal drawer around the main content, with a loading dialog, an exit
 * dialog and a how-to-use popup that each show while a remembered boolean state is true. On
 * composition, HomeScreen starts at most one exit native ad request through the shared
 * ExitNativeAdHolder, and skips it when the activity's ready flag is set. The drawer's ShowMenu
 * items first close the drawer and then run their action through the navigation controller, the
 * popup flag or MenuActionHandler. SettingsItem, ListTitle and IconLabel are row layouts for
 * labelled entries.
 */
package app.remote.ui

import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.LockPerson
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.StarRate
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import androidx.navigation.NavHostController
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import com.aldenex.tv.remote.smart.tv.remotecontrol.MyApplication
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import com.aldenex.tv.remote.smart.tv.remotecontrol.models.Country
import app.ads.ExitNativeAdHolder
import app.ads.ExitNativeAdListener
import app.icons.howToUseIcon
import app.theme.IconBackground
import app.tvremote.promptPremium
import app.tvremote.setNavigationBarVisible
import app.widgets.LoadingDialog
import app.widgets.forwardArrowIcon
import kotlinx.coroutines.launch

@Composable
fun HomeScreen(navController: NavHostController)       {
        val isLaunched = remember {
            mutableStateOf(false)
        }
        // Read once per composition from the hosting activity and passed down to
        // HomeScreenContent; the same ready flag also gates the ad request and the premium prompt
        // below.
        val isPremium = (LocalActivity.current as MainActivity).ready
        LaunchedEffect(Unit) {
            isLaunched.value = true
        }

        val navigateToLanguage = remember { mutableStateOf(false) }
        val adLoading = remember { mutableStateOf(false) }
        // Shown for as long as adLoading is true; the flag is handed to HomeScreenContent, so code
        // there decides when the dialog appears and disappears.
        if (adLoading.value) {
            LoadingDialog(stringResource(id = R.string.ad_is_loading))
        }

        val context = LocalContext.current

        //----------------ads------------------

        val mainActivity = LocalActivity.current as MainActivity
        // Runs on every recomposition, not once, so the navigation bar is set visible again each
        // time the screen redraws.
        setNavigationBarVisible(true, mainActivity)

        Log.i("Language", "HomeScreen: ${mainActivity.resources.configuration.locales[0].language}")

        val activity = context as? MainActivity
        // Checks run in order: ready activity, ad already held, request already made. Only when
        // all three fail is a new loader built, so at most one request is in flight per process
        // while the holder keeps its state.
        if (activity != null && activity.ready) {
            Log.d("AppOpenAdManager", " interstitial User is premium")
        } else if (ExitNativeAdHolder.nativeAd != null) {
            Log.i("ExitNative", "NativeMediumAd: already loaded")
        } else if (ExitNativeAdHolder.isRequested) {
            Log.i("ExitNative", "Ad already requested")
        } else {
            // Only a failure to build the loader is swallowed; loading happens outside
            runCatching {
                // The forNativeAd callback writes the loaded ad into the shared holder, which
                // makes the second branch above true on later compositions.
                AdLoader.Builder(
                    context, com.bumptech.glide.AdUnitIds.nativeExitId
                )
                    .forNativeAd { ad ->
                        ExitNativeAdHolder.nativeAd = ad
                    }
                    .withAdListener(ExitNativeAdListener())
                    .withNativeAdOptions(
                        NativeAdOptions.Builder()
                            .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_LEFT).build()
                    )
                    .build()
            }.onSuccess { mNativeAd ->
                mNativeAd.loadAd(AdRequest.Builder().build())
                // Set only after loadAd is called, so if building the loader throws, the flag
                // stays false and the next composition tries again.
                ExitNativeAdHolder.isRequested = true
            }
        }

        val openDialog = remember { mutableStateOf(false) }

        // The dialog's callback always clears the flag first, so cancelling just hides the dialog
        // and confirming also finishes the activity.
        if(openDialog.value) {
            val btnText = stringResource(id = R.string.exit)
            ExitDialog(btnText) { confirmed ->
                openDialog.value = false
                if (confirmed) {
                    mainActivity.finish()
                }
            }
        }

        // With enabled set to false this handler receives no back presses, and they go on to the
        // next handler in the dispatcher.
        BackHandler(enabled = false) {
            openDialog.value = true
        }

        // Runs during composition; clearing the shared showPremium flag right after the call makes
        // the prompt appear once until something sets the flag again.
        if (!(LocalActivity.current as MainActivity).ready  && MyApplication.showPremium){
            navController.promptPremium()
            MyApplication.showPremium  = false
        }

        if (navigateToLanguage.value) {
            navController.navigate("language")
        }

          val addRemote = stringResource(id = R.string.add_remote)
        val showHowToUse = remember { mutableStateOf(false) }
        // remember keeps the first string it was given, so the title stays at the add-remote text
        // across recompositions even if the resource later resolves differently.
        val title = remember { mutableStateOf(addRemote) }
        // With gestures disabled, the drawer only opens or closes through code such as
        // drawerState.close() below.
        val drawerState = rememberDrawerState(DrawerValue.Closed)
        val scope = rememberCoroutineScope()

        if (showHowToUse.value) {
            HowToUsePopup(navController) {
                showHowToUse.value = false
            }
        }

        //--------------content------------------

        ModalNavigationDrawer(
            drawerContent = {
                ShowMenu(showHowToUse, navController) {
                    // close() suspends while it animates, so it is launched in the screen's scope,
                    // and the menu action that follows runs without waiting for it.
                    scope.launch { drawerState.close() }
                }
            },
            drawerState = drawerState,
            gesturesEnabled = false
        ) {
            // All mutable states are passed by reference, so changes made inside the content, for
            // example to showHowToUse or adLoading, recompose this screen.
            HomeScreenContent(title, scope, drawerState, navController, isPremium, showHowToUse, context, adLoading)
        }
}

@Composable
fun HowToUsePopup(navController: NavHostController, onClose : () -> Unit){
    // Being focusable lets the popup take back presses and outside taps, which both go to
    // onDismissRequest and so to onClose.
    Popup(
        alignment = Alignment.Center,
        onDismissRequest = onClose,
        properties = PopupProperties(focusable = true)
    ) {
        HowToUseContent(onClose, navController)
    }
}

/**
 * Each entry pairs a display name with two short codes; English comes first and the list holds
 * eight entries.
 */
val  countries = arrayListOf<Country>(
    Country("English", "us","en"),
    Country("German", "de","de"),
    Country("Spanish", "es","es"),
    Country("French", "fr","fr"),
    Country("Italian", "it","it"),
    Country("Russian", "ru","ru"),
    Country("Portuguese", "pt","pt"),
    Country("Dutch", "nl","nl")
)


@Composable
fun ShowMenu(showHowToUse : MutableState<Boolean>,   navController: NavHostController, close : () -> Unit){

    val context = LocalContext.current

    // Limits the drawer sheet to 90% of the available width.
    Column(modifier = androidx.compose.ui.Modifier.fillMaxWidth(.9f)) {
        Box(modifier = androidx.compose.ui.Modifier.fillMaxWidth().background(Color.Black)) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {

                Spacer(modifier = androidx.compose.ui.Modifier.size(20.dp))
                Image(
                    painterResource(id = R.drawable.ic_remote_menu),
                    ""
                )
                Spacer(modifier = androidx.compose.ui.Modifier.size(10.dp))
                Text(
                    text = stringResource(id = R.string.tv_remote),
                    color = Color.White,
                    style = MaterialTheme.typography.headlineMedium
                )
                Spacer(modifier = androidx.compose.ui.Modifier.size(10.dp))

                Text(
                    text = stringResource(id = R.string.control_your_tv),
                    color = Color.White,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = androidx.compose.ui.Modifier.size(30.dp))
            }
        }
        Spacer(modifier = androidx.compose.ui.Modifier.size(8.dp))

        // Every item calls close() before its own action, so the drawer starts closing whether the
        // action opens the popup, starts an external handler or navigates.
        IconLabel(
            modifier = Modifier.clickable {
                close()
                showHowToUse.value = true
            },
            icon = howToUseIcon(),
            label = stringResource(id = R.string.how_to_use),
        )

        IconLabel(
            modifier = Modifier.clickable {
                close()
                // The integer picks the action: 0 sits under the privacy-policy label, 1 under
                // share and 2 under rate-us, each with an empty first callback.
                MenuActionHandler({}, context, 0).invoke()
            },
            icon = Icons.Filled.LockPerson,
            label = stringResource(id = R.string.privacy_policy),
        )

        IconLabel(
            modifier = Modifier.clickable {
                close()
                MenuActionHandler({}, context, 1).invoke()
            },
            icon = Icons.Filled.Share,
            label = stringResource(id = R.string.share_app),
        )


        IconLabel(
            modifier = Modifier.clickable {
                close()
                MenuActionHandler({}, context, 2).invoke()
            },
            icon = Icons.Filled.StarRate,
            label = stringResource(id = R.string.rate_us),
        )

        IconLabel(
            modifier = Modifier.clickable {
                close()
                navController.navigate("language")
            },
            icon = Icons.Filled.Language,
            label = stringResource(id = R.string.change_language),
        )
    }

}

@Composable
fun SettingsItem(
    modifier: androidx.compose.ui.Modifier, icon: Painter, title: String,  subTitle: String,  click: () -> Unit){

    // A 60dp square with 12dp padding leaves 36dp for the icon itself.
    val imageModifier = Modifier
        .background(IconBackground)
        .size(60.dp)
        .padding(12.dp)

    // Modifier order matters: the 4dp outer padding sits outside the shadow, background and click
    // area, while the 8dp inner padding lies inside them and so is clickable.
    Row(modifier = modifier
        .padding(4.dp)
        .fillMaxWidth()
        .shadow(3.dp)
        .background(Color.White)
        .clickable { click() }
        .padding(8.dp)) {
        Image(icon, "", imageModifier)
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(5.dp),
            verticalArrangement = Arrangement.Center) {
            Text(
                text = title.uppercase(Locale.current.platformLocale),
                style = MaterialTheme.typography.titleMedium
            )
            Text(text = subTitle, style = MaterialTheme.typography.bodySmall)
        }
    }

}

@Composable
fun ListTitle(modifier: androidx.compose.ui.Modifier, string: String, onClick: () -> Unit) {
    // Emitted before the Row, so the gap is added to the caller's layout and not inside the
    // clickable area.
    Spacer(modifier = androidx.compose.ui.Modifier.size(10.dp))
    Row(
        modifier = modifier
            .clickable { onClick() }
            .background(Color.White)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight fills the remaining width, pushing the arrow icon to the row's end.
        Text(text = string, modifier = androidx.compose.ui.Modifier.weight(1f))
        Icon(forwardArrowIcon(), "", androidx.compose.ui.Modifier.size(16.dp))
    }
}

@Composable
fun IconLabel(modifier: androidx.compose.ui.Modifier, icon: ImageVector, label: String) {
    // The caller's modifier, including any clickable, comes before the padding, so the 12dp
    // padding is part of the tap target.
    Row(modifier = modifier.padding(12.dp)) {
        // Icon and text share the width 1 to 4, so the icon gets a fifth of it; the label also
        // serves as the icon's content description.
        Icon(icon, label, androidx.compose.ui.Modifier.weight(1f))
        Row(
            modifier = androidx.compose.ui.Modifier.weight(4f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = label)
        }
    }
}
