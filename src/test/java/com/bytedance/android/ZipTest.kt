/*
 * Tests zip creation from the audio picker. A test selects a file row, presses the select button
 * to get the naming dialog and confirms; the zip is then written as the name plus .zip, and
 * success or failure is reported by toast, which the tests wait for. Output goes under Download by
 * default, or into a folder tree picked through OpenDocumentTree, which the documents provider
 * maps to a folder under the temporary root. One test calls CompressionUtils.compressToZip
 * directly on an image Uri, and the last checks single selection and that an empty name leads
 * nowhere.
 */
package com.bytedance.android

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.media.MediaMetadataRetriever.METADATA_KEY_DURATION
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.widget.CheckBox
import android.widget.TextView
import com.bytedance.android.activity.AuditFileSelectionActivity
import com.bytedance.android.compression.CompressionUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.zip.ZipFile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ZipTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Any bytes will do: the provider types files by extension, so song.mp3 counts as audio
     * whatever it holds.
     */
    private val song = "ID3 song bytes".toByteArray()

    private fun openAudioPicker() = openFromMain<AuditFileSelectionActivity>(R.id.go_zip_audio)

    /**
     * Tapping a row selects it, and btnSelect opens the naming dialog; row 0 is the only row when
     * one file exists.
     */
    private fun openDialog(activity: AuditFileSelectionActivity, row: Int = 0): android.app.Dialog {
        activity.binding.recyclerview.rows()[row].performClick()
        activity.binding.btnSelect.performClick()
        return ShadowDialog.getLatestDialog()
    }

    /** Picks a folder of the documents stand-in through the dialog's folder button, then confirms. */
    private fun zipIntoPickedFolder(activity: AuditFileSelectionActivity, folderId: String): android.app.Dialog {
        val dialog = openDialog(activity)
        dialog.findViewById<android.view.View>(R.id.iv_select_path).performClick()
        // The folder button must ask for a document tree.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.intent.action)
        val tree = DocumentsContract.buildTreeDocumentUri(TREE_AUTHORITY, folderId)
        // Hands the picked tree back to the activity as its result.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(tree))
        assertEquals(tree.path, dialog.findViewById<TextView>(R.id.tv_path).text.toString())
        dialog.findViewById<TextView>(R.id.confirm_button).performClick()
        return dialog
    }

    @Test
    fun zipsTheSelectedFileIntoDownloads() {
        val root = phoneStorage(folder.root, "Music/song.mp3" to song)
        val activity = openAudioPicker()
        openDialog(activity).findViewById<TextView>(R.id.confirm_button).performClick()
        // The zip is written asynchronously, so the test waits for the success toast before
        // opening the file.
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() == "ZIP文件创建成功" }
        // Default output: the prefilled name song.mp3 plus .zip, under Download, holding one entry
        // with the original bytes.
        ZipFile(File(root, "Download/song.mp3.zip")).use { zip ->
            val entry = zip.entries().toList().single()
            assertEquals("song.mp3", entry.name)
            assertTrue(song.contentEquals(zip.getInputStream(entry).readBytes()))
        }
    }

    @Test
    fun zipsIntoThePickedFolder() {
        val root = phoneStorage(folder.root, "Music/song.mp3" to song)
        File(root, "Zips").mkdir()
        // Document id Zips maps to root/Zips, so the zip is created there.
        zipIntoPickedFolder(openAudioPicker(), "Zips")
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() == "ZIP文件创建成功" }
        ZipFile(File(root, "Zips/song.mp3.zip")).use { assertEquals("song.mp3", it.entries().toList().single().name) }
    }

    @Test
    fun saysItFailedAndLeavesNothingWhenNoOutputCanBeCreated() {
        val root = phoneStorage(folder.root, "Music/song.mp3" to song)
        // No folder named Gone exists, so creating the document in it fails.
        zipIntoPickedFolder(openAudioPicker(), "Gone")
        waitFor("the toast") { ShadowToast.getTextOfLatestToast() == "创建ZIP文件失败" }
        // Only the source file remains: no partial zip is left in Gone, in Download or anywhere
        // else.
        assertEquals(listOf("song.mp3"), root.walkTopDown().filter { it.isFile }.map { it.name }.toList())
    }

    /**
     * NATIVE graphics make bitmap decoding real, so the broken bytes truly fail to decode.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun keepsAnImageThatCannotBeDecodedWholeInTheZip() {
        val broken = "no picture in here".toByteArray()
        val root = phoneStorage(folder.root, "DCIM/broken.jpg" to broken)
        // Id 1 is the single indexed file, so this image Uri names broken.jpg.
        val image = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1)
        // Called directly and awaited with runBlocking, so the zip is complete on return.
        runBlocking { CompressionUtils.compressToZip(RuntimeEnvironment.getApplication(), image, "broken", 60, null) {} }
        // The entry keeps the file's own name and its undecodable bytes unchanged.
        ZipFile(File(root, "Download/broken.zip")).use { zip ->
            assertTrue(broken.contentEquals(zip.getInputStream(zip.getEntry("broken.jpg")).readBytes()))
        }
    }

    @Test
    fun selectsOneFileAtATimeAndIgnoresAnEmptyName() {
        // Added before phoneStorage because the provider reads durations while it indexes at
        // creation; 65000 ms shows as 01:05.
        ShadowMediaMetadataRetriever.addMetadata(File(folder.root, "Music/b.mp3").path, METADATA_KEY_DURATION, "65000")
        phoneStorage(folder.root, "Music/a.mp3" to song, "Music/b.mp3" to song)
        val activity = openAudioPicker()
        val list = activity.binding.recyclerview
        val today = SimpleDateFormat("yyyy.MM.dd").format(Date())
        // A row with a duration shows it in tv_date instead of the date.
        assertEquals(setOf(today, "时长：01:05"), list.rows().map { it.findViewById<TextView>(R.id.tv_date).text.toString() }.toSet())
        list.rows()[0].performClick()
        list.rows()[1].performClick()
        // The condition holds at once; the single looper pass lets the checkboxes rebind.
        waitFor("the rows to rebind") { true }
        // Picking row 1 clears row 0, so only one file is selected at a time.
        assertEquals(listOf(false, true), list.rows().map { it.findViewById<CheckBox>(R.id.check_box).isChecked })
        activity.binding.btnSelect.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val name = dialog.findViewById<TextView>(R.id.edt_name)
        val selected = list.rows()[1].findViewById<TextView>(R.id.tv_name).text.toString()
        // The dialog starts with the selected file's name.
        assertEquals(selected, name.text.toString())
        dialog.findViewById<android.view.View>(R.id.iv_clear).performClick()
        assertEquals("", name.text.toString())
        // Confirming with an empty name does nothing: the dialog stays open and no toast appears.
        dialog.findViewById<TextView>(R.id.confirm_button).performClick()
        waitFor("nothing to happen") { true }
        assertTrue(dialog.isShowing)
        assertEquals(null, ShadowToast.getTextOfLatestToast())
    }
}
