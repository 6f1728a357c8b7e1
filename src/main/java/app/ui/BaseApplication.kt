package app.ui

import android.app.Application

/** Base of MyApplication; Hilt generates its entry point on top of this class. */
open class BaseApplication : Application()
