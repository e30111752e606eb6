/*
 * register sets up a RequestMultiplePermissions launcher on the activity. runWhenGranted either
 * runs the action at once, or parks it in pendingAction and launches the request. The launcher's
 * callback runs the parked action only when every answer is a grant.
 */
package com.bytedance.android.libui.utils

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.bytedance.android.libui.ui.activity.BaseActivity

/**
 * Runs an action once the storage permissions are held: at once when granted, else after the user
 * grants them. register() must run before the activity is started.
 */
class PermissionHelper(private val activity: BaseActivity<*>) {

    private lateinit var launcher: ActivityResultLauncher<Array<String>>
    private var pendingAction: (() -> Unit)? = null

    /**
     * From API 33 (TIRAMISU), reading media needs the three per-type permissions; earlier versions
     * need READ_EXTERNAL_STORAGE alone.
     */
    private val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO
        )
    } else {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    fun register() {
        launcher = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val action = pendingAction
            // The parked action is cleared before the result is checked, so a denial discards it
            // for good.
            pendingAction = null
            // An empty result, as a cancelled request returns, counts as not granted.
            if (result.isNotEmpty() && result.values.all { it }) action?.invoke()
        }
    }

    fun runWhenGranted(action: () -> Unit) {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            action()
        } else {
            // A second call before the answer replaces the first action, so only the latest one
            // can run.
            pendingAction = action
            launcher.launch(permissions)
        }
    }
}
