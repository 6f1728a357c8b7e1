// Stand-in for Firebase core (not served): gives the other Firebase stand-ins the application
// context, which the real library takes from its init provider at process start.
package com.google.firebase

import android.content.Context

object FirebaseApp {
    val context: Context
        get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
}
