package widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The splash's progress bar while the start waits for the app-open ad. */
@Composable
fun LoadingContent(progressState: State<Float>) {
    LinearProgressIndicator(progress = { progressState.value }, modifier = Modifier.fillMaxWidth(0.6f), color = Color.White)
}
