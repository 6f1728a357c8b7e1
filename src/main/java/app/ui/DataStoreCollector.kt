package app.ui

import app.flow.ActivityFlowCollector
import com.aldenex.tv.remote.smart.tv.remotecontrol.MainActivity

/** Collects the data store's preferences flow into the activity. */
class DataStoreCollector(val activity: MainActivity) {

    suspend fun run() {
        // Suspends while the flow emits, passing each value to the collector with kind 4.
        activity.dataStore.preferencesFlow.collect(ActivityFlowCollector(activity, 4))
    }
}
