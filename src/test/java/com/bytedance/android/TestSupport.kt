package com.bytedance.android

import android.Manifest
import android.app.Activity
import android.view.View
import android.content.pm.ProviderInfo
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.time.Duration
import com.bytedance.android.activity.AuditMainActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ContentProviderController
import standin.ExternalStorageDocumentsProvider
import standin.MediaStoreProvider

const val TREE_AUTHORITY = "com.android.externalstorage.documents"

/** Writes the files (path to bytes) under root, then serves root as the phone's storage. */
fun phoneStorage(root: File, vararg files: Pair<String, ByteArray>): File {
    files.forEach { (path, bytes) -> File(root, path).apply { parentFile!!.mkdirs() }.writeBytes(bytes) }
    ContentProviderController.of(MediaStoreProvider(root)).create(ProviderInfo().apply { authority = "media" })
    ContentProviderController.of(ExternalStorageDocumentsProvider(root))
        .create(ProviderInfo().apply { authority = TREE_AUTHORITY })
    return root
}

fun grantStorage() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
    Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO
)

/** Runs the main looper, letting background work finish, until the condition holds. */
fun waitFor(what: String, condition: () -> Boolean) {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        Thread.sleep(10)
    }
    fail("timed out waiting for $what")
}

/** The row views of a list, laid out. */
fun RecyclerView.rows(): List<View> {
    measure(0, 0); layout(0, 0, 1080, 4000)
    return (0 until childCount).map { getChildAt(it) }
}

/** Taps a main screen button with storage granted, and opens the screen that it starts, loaded. */
inline fun <reified A : Activity> openFromMain(button: Int): A {
    grantStorage()
    val main = Robolectric.buildActivity(AuditMainActivity::class.java).setup().get()
    main.findViewById<View>(button)!!.performClick()
    val activity = Robolectric.buildActivity(A::class.java, shadowOf(main).nextStartedActivity).setup().get()
    waitFor("the list") { activity.findViewById<View>(R.id.progress_bar)!!.visibility != View.VISIBLE }
    return activity
}
