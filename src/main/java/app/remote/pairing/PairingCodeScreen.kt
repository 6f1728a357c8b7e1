package app.remote.pairing

import C.j_2
import J0.Y0_2
import T.c0_2
import T.m_2
import T.r2_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bumptech.glide.c_2
import com.aldenex.tv.remote.smart.tv.remotecontrol.R
import kotlinx.coroutines.CoroutineScope
import q0.u_2

@Composable
fun PairingCodeScreen(
    expectedLength: Int,
    listener: Y0_2?,
    scope: CoroutineScope,
    codeState: MutableState<PairingStatus>,
    onSubmit: (String?) -> Unit,
) {
    // Holds the last code that passed validation and stays empty until one of expectedLength
    // characters does.
    val enteredCode = remember { mutableStateOf("") }
    val statusState = codeState

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(u_2.f, RoundedCornerShape(8.dp))
            .padding(6.dp),
        verticalArrangement = j_2.e,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.enter_code_showing_on_your_tv),
            modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            style = r2_2.a.current.k,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Rebuilt only when listener, scope or expectedLength changes; statusState and enteredCode
        // are not keys.
        val onCodeEntered = remember(listener, scope, expectedLength) {
            CodeSubmitHandler(listener, scope, statusState, expectedLength, enteredCode)
        }
        // Code input field; validates the entered code once it changes
        c_2.c(expectedLength, onCodeEntered)
        Spacer(modifier = Modifier.height(16.dp))
        // This is read on every recomposition, so the submit button turns on only once validation
        // sets Valid.
        val isValid = statusState.value == PairingStatus.Valid


        // Sends the stored validated code, not whatever the input field holds at that moment.
        c0_2.a(
            onClick = { onSubmit(enteredCode.value) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            enabled = isValid,
            shape = RoundedCornerShape(2),
            colors = m_2.a(u_2.f),
            elevation = m_2.b(10.dp),
            content = PairingCodeScreenContents.submitButtonContent,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Sends null, so the caller can tell this button apart from a submitted code.
        c0_2.h(
            onClick = { onSubmit(null) },
            content = PairingCodeScreenContents.secondaryButtonContent,
        )
    }
}
