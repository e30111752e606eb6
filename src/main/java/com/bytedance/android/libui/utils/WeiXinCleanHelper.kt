package com.bytedance.android.libui.utils

import android.app.Activity

/**
 * The screens report each resume here; no caller reads anything back, so it keeps nothing.
 */
object WeiXinCleanHelper {
    fun onActivityResumed(activity: Activity) {
    }
}
