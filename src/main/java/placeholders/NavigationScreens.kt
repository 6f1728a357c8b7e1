// Placeholders until the issue that owns each screen lands (see the issues): minimal compiling
// stand-ins under the real names that NavHostScreen and AppNavGraph use.
package app.navigation

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.billing.BillingViewModel
import app.devices.RemoteViewModel
import app.discovery2.MainViewModel
import app.holder.RokuViewModel
import app.media.MediaViewModel
import kotlinx.coroutines.CoroutineScope

@Composable
private fun Placeholder(name: String) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text(name) }
}

@Composable fun SplashScreen(navController: NavHostController) = Placeholder("Smart TV Remote")
@Composable fun HomeScreen(navController: NavHostController) = Placeholder("Home")
@Composable fun LanguageScreen(navController: NavHostController) = Placeholder("Language")
@Composable fun CastingScreen(navController: NavHostController) = Placeholder("Screen cast")
@Composable fun SearchingRokuScreen(navController: NavHostController, rokuViewModel: RokuViewModel, devices: State<*>) = Placeholder("Roku")
@Composable fun RokuRemoteScreen(navController: NavHostController, rokuViewModel: RokuViewModel) = Placeholder("Roku remote")
@Composable fun PremiumScreen(navController: NavHostController, billingViewModel: BillingViewModel) = Placeholder("Premium")
@Composable fun IntroScreen(navController: NavHostController) = Placeholder("Intro")
@Composable fun HowToUseScreen(navController: NavHostController) = Placeholder("How to use")
@Composable fun MediaContentScreen(mediaViewModel: MediaViewModel, navController: NavHostController) = Placeholder("Media")
@Composable fun FolderMediaScreen(mediaViewModel: MediaViewModel, navController: NavHostController) = Placeholder("Folder")
