package com.aldenex.tv.remote.smart.tv.remotecontrol.databinding

import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.ads.nativetemplates.TemplateView

/** The views of layout small_native_without_media (see SmallNativeWithoutMediaBindingInflater). */
class SmallNativeWithoutMediaBinding(
    val root: ConstraintLayout,
    val frameLayout: FrameLayout,
    val loading: TextView,
    val myTemplate: TemplateView,
)
