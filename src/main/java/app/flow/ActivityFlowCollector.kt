package app.flow

import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity
import kotlinx.coroutines.flow.FlowCollector

/** Copies each stored premium flag into [activity]'s premium state. */
class ActivityFlowCollector(val activity: MainActivity, val kind: Int) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.premiumState.value = value
    }
}
