// Stand-in for Firebase Performance Monitoring (not served): traces are recorded nowhere.
package com.google.firebase.perf

import com.google.firebase.perf.metrics.Trace

object FirebasePerformance {
    @JvmStatic
    fun startTrace(traceName: String) = Trace(traceName)
}
