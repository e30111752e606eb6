/*
 * Drives the media and file list screens end to end under Robolectric. Each test writes real files
 * into a temporary folder and serves it as phone storage through phoneStorage. It then taps a main
 * screen button with openFromMain and reads the rows that the RecyclerView lays out. The picture
 * and video screens nest a grid RecyclerView inside each date section, while the audio, document,
 * download and APK screens show flat rows with an icon, name, date and size. Later tests drive a
 * row's popup menu, its dialogs and the intents that a row tap starts.
 */
package com.bytedance.android

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Rect
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.text.format.Formatter
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.activity.AuditFileMediaActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MediaListTest {
    /**
     * TemporaryFolder gives every test a fresh, empty root and deletes it afterwards, so no files
     * carry over between tests.
     */
    @get:Rule
    val folder = TemporaryFolder()

    private val app get() = RuntimeEnvironment.getApplication()

    private fun Activity.list() = findViewById<RecyclerView>(R.id.rv_details)!!

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun open(button: Int) = openFromMain<AuditFileMediaActivity>(button)

    @Test
    fun picturesAndVideosAreGroupedUnderDateHeadersInAGrid() {
        // Calendar months count from 0, so month 2 is March: day(5) is noon on 5 March 2024, which
        // the header shows as 2024年03月05日.
        fun day(d: Int) = Calendar.getInstance().apply { set(2024, 2, d, 12, 0) }.timeInMillis
        // Three pictures and one clip get modification times on two days; the provider stores
        // these as date_modified, which the screen groups by day.
        listOf("DCIM/a.jpg" to 1, "DCIM/b.jpg" to 5, "DCIM/c.png" to 5, "Movies/clip.mp4" to 5).forEach { (path, d) ->
            File(folder.root, path).apply { parentFile!!.mkdirs(); writeText(path); setLastModified(day(d)) }
        }
        val clip = File(folder.root, "Movies/clip.mp4").path
        // Registered before phoneStorage because the provider reads each video's duration once,
        // while it indexes; 65000 ms is 65 s, shown as 01:05.
        ShadowMediaMetadataRetriever.addMetadata(clip, MediaMetadataRetriever.METADATA_KEY_DURATION, "65000")
        phoneStorage(folder.root)

        val sections = open(R.id.go_image).list().rows()
        // Sections run newest day first: 5 March holds b.jpg and c.png, and 1 March holds a.jpg;
        // clip.mp4, also on 5 March, stays out because its type is video.
        assertEquals(listOf("2024年03月05日" to 2, "2024年03月01日" to 1), sections.map {
            it.text(R.id.tv_date) to it.findViewById<RecyclerView>(R.id.rv_images).adapter!!.itemCount
        })
        // The video screen has one section with one cell, the clip, whose duration label must be
        // visible.
        val video = open(R.id.go_vids).list().rows().single().findViewById<RecyclerView>(R.id.rv_images).rows().single()
        assertEquals("01:05", video.text(R.id.tv_duration))
        assertEquals(View.VISIBLE, video.findViewById<View>(R.id.tv_duration).visibility)
    }

    @Test
    fun listsShowRowsWithIconNameDateAndSizeOrTheEmptyLayout() {
        // Sizes differ so that each row's size text can be matched to its file; every file is
        // written now, so each row's date is today.
        val sizes = mapOf("Music/song.mp3" to 3000, "Documents/report.pdf" to 10, "Download/setup.apk" to 20, "Download/notes.txt" to 30)
        phoneStorage(folder.root, *sizes.map { (path, size) -> path to ByteArray(size) }.toTypedArray())
        // Expected size strings come from Formatter with the same context, so locale-dependent
        // units match the screen.
        val sizeText = sizes.entries.associate { (path, size) -> File(path).name to Formatter.formatFileSize(app, size.toLong()) }
        val today = SimpleDateFormat("yyyy.MM.dd").format(Date())
        // notes.txt is in Download but typed as text, so it appears under both documents and
        // downloads; setup.apk is neither media nor document, so it shows only under downloads and
        // APKs, with the APK icon.
        val expected = mapOf(
            R.id.go_audio to listOf("song.mp3" to R.mipmap.audit_audio_ic),
            R.id.go_document to listOf("notes.txt" to R.mipmap.audit_documents_ic, "report.pdf" to R.mipmap.audit_documents_ic),
            R.id.go_downloads to listOf("notes.txt" to R.mipmap.audit_documents_ic, "setup.apk" to R.mipmap.audit_apk_ic),
            R.id.go_apks to listOf("setup.apk" to R.mipmap.audit_apk_ic)
        )
        expected.forEach { (button, files) ->
            val rows = open(button).list().rows().sortedBy { it.text(R.id.tv_name) }
            assertEquals(files, rows.map {
                // createdFromResId gives the mipmap that the icon's drawable was loaded from.
                it.text(R.id.tv_name) to shadowOf(it.findViewById<ImageView>(R.id.iv_file_type).drawable).createdFromResId
            })
            rows.forEach {
                assertEquals(today, it.text(R.id.tv_date))
                assertEquals(sizeText[it.text(R.id.tv_name)], it.text(R.id.tv_size))
            }
        }

        // No video files exist in this test, so the video screen must hide the list and show the
        // empty layout.
        val empty = open(R.id.go_vids)
        assertEquals(View.VISIBLE, empty.findViewById<View>(R.id.empty_layout)!!.visibility)
        assertEquals(View.GONE, empty.list().visibility)
    }

    @Test
    fun rowMenuShowsDetailsAndDeletesOnlyAfterConfirmation() {
        // Both files sit in Download, so the downloads screen lists the image and the text file
        // together; the 2048 bytes give a size worth formatting.
        val root = phoneStorage(folder.root, "Download/pic.jpg" to ByteArray(10), "Download/notes.txt" to ByteArray(2048))
        val activity = open(R.id.go_downloads)
        // The visible display frame bounds the area where the popup may lie.
        val screen = Rect().also { activity.window.decorView.getWindowVisibleDisplayFrame(it) }
        fun menu(name: String, item: Int) {
            activity.list().rows().first { it.text(R.id.tv_name) == name }.findViewById<View>(R.id.iv_option).performClick()
            val popup = shadowOf(app).latestPopupWindow.contentView
            // The popup has no width until the main looper runs its layout pass, so the position
            // check waits for it.
            waitFor("the menu's layout") { popup.width > 0 }
            // The menu by the row's end lies wholly on the screen.
            assertTrue((popup.rootView.layoutParams as WindowManager.LayoutParams).x + popup.width <= screen.right)
            popup.findViewById<View>(item).performClick()
        }
        menu("notes.txt", R.id.tv_info)
        val size = Formatter.formatFileSize(app, 2048)
        // The details dialog puts the path, name and size on three lines, with root as the folder
        // that the provider serves.
        assertEquals("路径: $root/Download/notes.txt\n名称: notes.txt\n大小：$size",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_details).text.toString())

        menu("notes.txt", R.id.tv_delete)
        // Cancel must leave the file in place.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cancel).performClick()
        assertTrue(File(root, "Download/notes.txt").exists())
        for (name in listOf("notes.txt", "pic.jpg")) {
            menu(name, R.id.tv_delete)
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirm_button).performClick()
            // The list reloads asynchronously after confirmation, so the looper is idled until the
            // row is gone before the file is checked.
            waitFor("the reload") { activity.list().rows().none { it.text(R.id.tv_name) == name } }
            assertFalse(File(root, "Download/$name").exists())
        }
        // With both files deleted, the downloads screen shows its empty layout.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.empty_layout)!!.visibility)
    }

    @Test
    fun tappingARowRevealsItsFolderOrElseOpensTheFile() {
        val root = phoneStorage(folder.root, "Documents/report.pdf" to ByteArray(10))
        val activity = open(R.id.go_document)
        val row = activity.list().rows().single()
        row.performClick()
        // Without activity checks, Robolectric records any started intent, so the first tap shows
        // the folder-reveal intent.
        val reveal = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, reveal.action)
        // The reveal intent views the row's parent folder as a plain path with the resource/folder
        // type.
        assertEquals(Uri.parse("$root/Documents") to "resource/folder", reveal.data to reveal.type)

        // From here on, an intent that no activity resolves throws, so the row falls back to
        // opening the file itself.
        shadowOf(app).checkActivities(true)
        // Id 1, because report.pdf is the only indexed file and the provider's AUTOINCREMENT _id
        // starts at 1.
        val file = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://media/external/file/1"), "application/pdf")
        val viewer = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "viewer"; name = "Viewer" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(file, viewer)
        row.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        // With a viewer resolving the content Uri, the tap starts the file intent.
        assertEquals(file.data to file.type, opened.data to opened.type)

        shadowOf(app.packageManager).removeResolveInfosForIntent(file, "viewer")
        row.performClick()
        // With no activity for either intent, the screen shows its open-error toast.
        assertEquals("打开文件时出错", ShadowToast.getTextOfLatestToast())
    }
}
