// Stand-in for Firebase Performance Monitoring (not served): a named trace, recorded nowhere.
package com.google.firebase.perf.metrics

class Trace(val name: String) {
    fun stop() {}
}
