package com.aldenex.tv.remote.smart.tv.remotecontrol.databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.ads.nativetemplates.TemplateView

/** The views of layout small_native_exit (see SmallNativeExitBindingInflater). */
class SmallNativeExitBinding(val root: ConstraintLayout, val loading: TextView, val myTemplate: TemplateView)
