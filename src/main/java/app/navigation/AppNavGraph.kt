/*
 * Registers the app's navigation destinations on a NavGraphBuilder and wires each screen to the
 * view models and Compose state it needs. NavHostScreen.Content creates one instance with its view
 * models and state holders and passes it to NavHost as the builder, so invoke runs when the graph
 * is built. The holders are passed as State objects rather than as values. A change made through
 * them is therefore seen by NavHostScreen, which shows overlays from pinDialog, connecting and
 * adLoading.
 */
package app.navigation

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import app.billing.BillingViewModel
import app.devices.RemoteViewModel
import app.discovery2.MainViewModel
import app.holder.RokuViewModel
import app.intro.IntroScreenUtils
import app.intro.IntroScreenUtils.IntroScreen
import app.media.MediaViewModel
import app.remote.ui.HomeScreen
import app.remote.ui.HowToUseScreen
import app.remote.ui.LanguageScreen
import app.remote.ui.SplashScreen
import kotlinx.coroutines.CoroutineScope
import tvremote.IrRemoteViewModel

/**
 * Implementing the NavGraphBuilder receiver function type lets an instance go straight into
 * NavHost's builder parameter.
 */
class AppNavGraph(
    private val navController: NavHostController,
    private val rokuViewModel: RokuViewModel,
    private val rokuDevices: State<*>,
    private val remoteViewModel: RemoteViewModel,
    private val viewModel: MainViewModel,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val searchStarted: MutableState<Boolean>,
    private val status: State<*>,
    private val pinLength: MutableIntState,
    private val pinDialog: MutableState<Boolean>,
    private val adLoading: MutableState<Boolean>,
    private val irRemoteViewModel: IrRemoteViewModel,
    private val billingViewModel: BillingViewModel,
    private val remotes: State<*>,
    private val connecting: MutableState<Boolean>,
    private val mediaViewModel: MediaViewModel,
) : (NavGraphBuilder) -> Unit {
    /**
     * Routes are literal strings that navigate calls must match exactly, case included, as with
     * casting_Screen.
     */
    override fun invoke(scope: NavGraphBuilder) {
        scope.composable("splash"){ SplashScreen(navController = navController) }
        scope.composable("home")  { HomeScreen(navController = navController) }
        scope.composable("language")  { LanguageScreen(navController = navController) }
        scope.composable("casting_Screen")  { CastingScreen(navController = navController) }
        // rokuDevices is passed as the State itself, so the screen reads the current list when it
        // composes.
        scope.composable("searching_roku")  { SearchingRokuScreen(navController = navController, rokuViewModel = rokuViewModel, devices = rokuDevices) }
        scope.composable("roku_remote")  { RokuRemoteScreen(navController = navController, rokuViewModel = rokuViewModel) }
        // This screen and SavedRemotesScreen share pinDialog and pinLength with NavHostScreen, which
        // shows the PIN dialog of that kind when either one sets it.
        scope.composable("searching")  {
            SearchingScreen(
                remoteViewModel = remoteViewModel,
                viewModel = viewModel,
                navController = navController,
                coroutineScope = coroutineScope,
                context = context,
                searchStarted = searchStarted,
                status = status,
                pinLength = pinLength,
                pinDialog = pinDialog,
                adLoading = adLoading
            )
        }
        // ScreenContentRoute returns a function that is called with this destination's content
        // scope and its back-stack entry. This route and irRemote/{tvName}/{saved} differ only in
        // the last number passed.
        scope.composable("ir_screen")  { ScreenContentRoute(navController, irRemoteViewModel, 1)(this, it) }
        scope.composable("premium")  { IntroScreenUtils.PremiumScreen(navController, billingViewModel) }
        scope.composable("intro")  { IntroScreen(navController = navController) }
        scope.composable("smart_remote")  { SmartRemoteScreen(viewModel = viewModel , navController = navController, remoteViewModel = remoteViewModel) }
        scope.composable(
            "howToUse/{imgId}",
            arguments = listOf(navArgument("imgId") { type = NavType.IntType })
        ) {
            // The -1 fallback applies only when the entry has no arguments Bundle. For howToUse/3,
            // the IntType argument yields 3.
            HowToUseScreen(navController = navController, imgId = it.arguments?.getInt("imgId") ?: -1)
        }
        scope.composable("saved_remotes") {
            SavedRemotesScreen(
                navController = navController,
                remotes = remotes,
                coroutineScope = coroutineScope,
                rokuViewModel = rokuViewModel,
                connecting = connecting,
                viewModel = viewModel,
                context = context,
                pinLength = pinLength,
                pinDialog = pinDialog,
                remoteViewModel = remoteViewModel
            )
        }
        // tvName and saved are not declared with navArgument, so they are read as string path
        // arguments, and both segments are needed for a path to match.
        scope.composable(
            "irRemote/{tvName}/{saved}"
        ) {
            ScreenContentRoute(navController, irRemoteViewModel, 0)(this, it)
        }

        // This route and folderMedia/{album} share MediaScreenRoute and differ only in its last
        // argument.
        scope.composable("mediaContent/{content}") { MediaScreenRoute(mediaViewModel, navController, 0)(this, it) }
        scope.composable(route = "folderMedia/{album}"){
            MediaScreenRoute(mediaViewModel, navController, 1)(this, it)
        }
    }
}
