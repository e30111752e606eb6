package com.bytedance.android.libui.utils

object AppConfig {
    /** The app id that App sets at start for the statistics SDK. */
    var APPID: String = ""
}
