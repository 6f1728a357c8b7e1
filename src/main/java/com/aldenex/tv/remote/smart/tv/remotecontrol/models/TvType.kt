package com.aldenex.tv.remote.smart.tv.remotecontrol.models

/** The kind of network TV the remote talks to; ANDROIDOLD goes through the Android TV remote library. */
enum class TvType { ANDROID, ANDROIDOLD, LG, SAMSUNG, FIRETV }
