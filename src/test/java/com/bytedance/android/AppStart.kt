package com.bytedance.android

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.android.activity.AuditFileMediaActivity
import com.bytedance.android.activity.AuditMainActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start example, not a test: boots App, shows the launcher screen, then each list screen over
 * the files of the folder given as -Dstorage. Each screen's texts are printed and a screenshot is
 * written to target/screens/. Run it as the README says.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun show(name: String, activity: Activity) {
        val root = activity.window.decorView
        println("== $name: " + texts(root).joinToString(" | "))
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: ${file.absolutePath}")
    }

    @Test
    fun start() {
        phoneStorage(File(System.getProperty("storage") ?: "target/storage").apply { mkdirs() })
        show("main", Robolectric.buildActivity(AuditMainActivity::class.java).setup().get())
        listOf("pictures" to R.id.go_image, "videos" to R.id.go_vids, "audio" to R.id.go_audio,
            "documents" to R.id.go_document, "downloads" to R.id.go_downloads, "apks" to R.id.go_apks
        ).forEach { (name, button) -> show(name, openFromMain<AuditFileMediaActivity>(button)) }
    }
}
