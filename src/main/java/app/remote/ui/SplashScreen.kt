package app.remote.ui

import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.ads.AdManager
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import widgets.LoadingContent

/**
 * Route "splash": the app-open ad loads while the progress bar runs, then a start button leads on.
 * A first run (isFirstTime) goes to the language choice, which leads to the intro; any later run
 * goes home.
 */
@Composable
fun SplashScreen(navController: NavHostController) {
    val activity = LocalActivity.current as MainActivity
    val isLoading = remember { mutableStateOf(true) }
    val progressTarget = remember { mutableFloatStateOf(0f) }
    val progressState = animateFloatAsState(progressTarget.floatValue, tween(2000), label = "splash progress")
    val firstRun = activity.preferences.prefs.getBoolean("isFirstTime", true)
    val routeState = remember { mutableStateOf(if (firstRun) "language" else "home") }
    Box(Modifier.fillMaxSize()) {
        SplashContent(activity, isLoading, progressState, navController, routeState, progressTarget)
    }
}

/**
 * The splash screen: isLoading is the loading flag, progressState the progress shown, routeState the
 * route the start button opens, progressTarget the progress aimed at.
 */
@Composable
fun SplashContent(
    activity: MainActivity,
    isLoading: MutableState<Boolean>,
    progressState: State<Float>,
    navController: NavHostController,
    routeState: MutableState<String>,
    progressTarget: MutableFloatState
) {
    val background = painterResource(R.drawable.splash_background)
    Image(background, "", Modifier.fillMaxSize(1.0f), contentScale = ContentScale.Crop)
    val overlayModifier = Modifier.fillMaxSize(1.0f).background(Color.Black.copy(alpha = 0.4f), RectangleShape)
    // The overlay box is closed right away with no children. The content column opened
    // next is its sibling, drawn after it, not inside it.
    Box(overlayModifier)
    val columnModifier = Modifier.fillMaxSize(1.0f).padding(vertical = 25.dp)
    Column(columnModifier, Arrangement.Center, Alignment.CenterHorizontally) {
        // The 5 and 1 weights split the free height around the logo and the title.
        Spacer(Modifier.weight(5.0f))
        val logoModifier = Modifier.fillMaxWidth(1.0f).aspectRatio(2.8f)
        val logo = painterResource(R.drawable.splash_icon)
        val tint = Color.White
        Icon(logo, "", logoModifier, tint)
        Spacer(Modifier.weight(1.0f))
        val title = stringResource(R.string.tv_remote)
        Text(title, color = tint, style = MaterialTheme.typography.headlineMedium)
        Spacer(Modifier.size(5.dp))
        Text(stringResource(R.string.control_your_tv), Modifier.padding(horizontal = 50.dp), tint, textAlign = TextAlign.Center)
        Spacer(Modifier.size(80.dp))
        // showLoading and showContent come from the same flag and are negations of each
        // other. Exactly one of the two animated blocks is shown at a time.
        val showLoading = isLoading.value
        AnimatedVisibility(showLoading) { LoadingContent(progressState) }
        val showContent = !isLoading.value
        AnimatedVisibility(showContent) { SplashStartButton(navController, routeState) }
        // Bottom spacer filling 0.1 of the height.
        Spacer(Modifier.fillMaxHeight(0.1f))
        // The effect is built once, on the first composition of the splash.
        LaunchedEffect(activity) { SplashEffect(activity, progressTarget, isLoading) }
    }
}

/** Runs the progress bar to its end and shows the splash app-open ad; the start button follows. */
fun SplashEffect(activity: MainActivity, progressTarget: MutableFloatState, isLoading: MutableState<Boolean>) {
    progressTarget.floatValue = 1f
    AdManager.loadAppOpenAd(activity) { isLoading.value = false }
}

/** Opens the route chosen for this run, leaving the splash off the back stack. */
@Composable
fun SplashStartButton(navController: NavHostController, routeState: MutableState<String>) {
    Button(
        onClick = { navController.navigate(routeState.value) { popUpTo("splash") { inclusive = true } } },
        colors = ButtonDefaults.buttonColors(containerColor = Color.White, contentColor = Color.Black)
    ) { Text(stringResource(R.string.start)) }
}
