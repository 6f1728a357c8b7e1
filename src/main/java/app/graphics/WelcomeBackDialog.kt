package app.graphics

import android.app.Dialog

/** Holds the "Welcome Back" dialog that covers the app while a resume app-open ad shows. */
object WelcomeBackDialog {
    var loadingDialog: Dialog? = null
}
