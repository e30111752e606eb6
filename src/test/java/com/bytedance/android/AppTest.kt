/*
 * Robolectric tests for the main screen. Each test builds its own AuditMainActivity, clicks
 * buttons by id and reads the intents started through the activity's shadow. The tests check the
 * startup config, the nine button labels, the screen and category each button opens, a button's
 * permission path, and AppOpsConfirmDialog's texts and callbacks.
 */
package com.bytedance.android

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.bytedance.android.activity.AuditFileMediaActivity
import com.bytedance.android.activity.AuditFileSelectionActivity
import com.bytedance.android.activity.AuditMainActivity
import com.bytedance.android.compression.CompressionUtils.MediaCategory
import com.bytedance.android.libui.dialog.AppOpsConfirmDialog
import com.bytedance.android.libui.utils.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * JUnit creates a new AppTest for each test, so every test gets a fresh activity that setup
     * drives through create, start and resume.
     */
    private val main = Robolectric.buildActivity(AuditMainActivity::class.java).setup().get()

    /**
     * !! fails the test at once if the id is not in the main layout.
     */
    private fun click(id: Int) = main.findViewById<TextView>(id)!!.performClick()

    /** The screens started since the last call; a permission request starts none. */
    private fun opened() = generateSequence { shadowOf(main).nextStartedActivity }.mapNotNull { it.component?.className }.toList()

    @Test
    fun appStartsAndItsMainScreenShowsTheNineButtons() {
        assertEquals("YOUR_APP_ID", AppConfig.APPID)
        // true is passed as the default, so this assert passes only if a false value has been
        // stored by startup.
        assertFalse(SPUtils.getInstance().getBoolean("sp_is_agree_policy", true))
        val ids = listOf(R.id.go_image, R.id.go_audio, R.id.go_vids, R.id.go_document, R.id.go_downloads,
            R.id.go_apks, R.id.go_zip_audio, R.id.go_zip_vid, R.id.go_zip_document)
        assertEquals(listOf("图片", "音频", "视频", "文档", "下载", "安装包", "压缩音频", "压缩视频", "压缩文档"),
            ids.map { main.findViewById<TextView>(it)!!.text.toString() })
    }

    @Test
    fun eachButtonOpensItsCategoryScreen() {
        grantStorage()
        val media = AuditFileMediaActivity::class.java.name
        val zip = AuditFileSelectionActivity::class.java.name
        listOf(
            R.id.go_image to (media to MediaCategory.PIC), R.id.go_audio to (media to MediaCategory.AUDIO),
            R.id.go_vids to (media to MediaCategory.VID), R.id.go_document to (media to MediaCategory.DOC),
            R.id.go_downloads to (media to MediaCategory.DOWNLOADS), R.id.go_apks to (media to MediaCategory.APK),
            R.id.go_zip_audio to (zip to MediaCategory.AUDIO), R.id.go_zip_vid to (zip to MediaCategory.VID),
            R.id.go_zip_document to (zip to MediaCategory.DOC)
        ).forEach { (button, screen) ->
            click(button)
            val started = shadowOf(main).nextStartedActivity
            // The category travels as its enum ordinal in the int extra "type". The default of -1
            // makes a missing extra fail, since no ordinal is negative.
            assertEquals(screen.first to screen.second.ordinal, started.component!!.className to started.getIntExtra("type", -1))
        }
    }

    /** Answers the system's permission screen as the user would. */
    private fun answerPermissions(result: Int) {
        // Takes the permission request the launcher started and reads back the names it asked for.
        val request = shadowOf(main).nextStartedActivityForResult.intent
        val names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        // Replies with every requested permission set to result, in the intent form that
        // RequestMultiplePermissions parses.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size) { result }))
    }

    @Test
    fun withoutPermissionTheButtonAsksAndOpensOnlyAfterAGrant() {
        click(R.id.go_audio)
        assertEquals(emptyList<String>(), opened())
        answerPermissions(PackageManager.PERMISSION_DENIED)
        // The denial dropped the parked action, so nothing starts afterwards either.
        assertEquals(emptyList<String>(), opened())

        click(R.id.go_audio)
        grantStorage()
        answerPermissions(PackageManager.PERMISSION_GRANTED)
        // The grant runs the parked action, which starts exactly one media screen.
        assertEquals(listOf(AuditFileMediaActivity::class.java.name), opened())
    }

    @Test
    fun confirmDialogShowsItsTextsAndRunsTheActionOnlyOnConfirm() {
        var confirmed = 0
        // Each call builds and shows a new dialog whose confirm action increments confirmed.
        fun dialog() = AppOpsConfirmDialog(main, "标题", "说明", "好", "不要") { confirmed++ }.apply { show() }
        val first = dialog()
        assertEquals(listOf("标题", "说明", "好", "不要"), listOf(R.id.text, R.id.description, R.id.confirm_button, R.id.cancel)
            .map { first.findViewById<TextView>(it).text.toString() })
        first.findViewById<TextView>(R.id.cancel).performClick()
        // Cancel closes the dialog without running the action.
        assertEquals(0 to false, confirmed to first.isShowing)
        val second = dialog()
        second.findViewById<TextView>(R.id.confirm_button).performClick()
        // Confirm runs the action once and also closes the dialog.
        assertEquals(1 to false, confirmed to second.isShowing)
    }
}
