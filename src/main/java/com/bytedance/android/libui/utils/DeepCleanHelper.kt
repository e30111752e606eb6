/*
 * Lists shared files by category and deletes chosen ones through the ContentResolver. Each public
 * getter narrows the external Files table, or reads the whole Downloads table, and passes its
 * selection to query. query runs on Dispatchers.IO, sorts newest first and turns each row into a
 * FileItem carrying a content Uri. Deletion takes those Uris back, removes them one at a time on
 * the IO dispatcher and then calls onDone.
 */
package com.bytedance.android.libui.utils

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.text.format.Formatter
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the phone's files from MediaStore through the ContentResolver, and deletes them there.
 */
class DeepCleanHelper(private val context: Context) {

    /**
     * typeKey is MediaStore's MEDIA_TYPE as text ("0" none, "1" image, "2" audio, "3" video,
     * "6" document). dateModified is in milliseconds; date is as the source gave it, see
     * isTimestampInMillis(sourceType).
     */
    data class FileItem(
        val uri: Uri?,
        val path: String,
        val name: String,
        val sizeText: String,
        val typeKey: String,
        val date: Long,
        val sourceType: String,
        val duration: Long?,
        val hideOptions: Boolean = false
    ) {
        /**
         * Rows from MediaStore hold seconds, so a date of 1000 gives 1000000 ms. Items from any
         * other source are passed through unchanged.
         */
        val dateModified get() = if (isTimestampInMillis(sourceType)) date else date * 1000
        val isImage get() = typeKey == TYPE_IMAGE
        val isVideo get() = typeKey == TYPE_VIDEO
        val isAudio get() = typeKey == TYPE_AUDIO
        val isApk get() = name.endsWith(".apk", ignoreCase = true)
    }

    class AudioFile(val fileItem: FileItem)

    private val filesUri = MediaStore.Files.getContentUri("external")

    /**
     * The selection matches MediaStore's own MEDIA_TYPE column, while each item's typeKey is
     * recomputed from its MIME type inside query.
     */
    suspend fun getMediaFilesDsl(): List<FileItem> = query(
        filesUri, "${MediaStore.Files.FileColumns.MEDIA_TYPE} IN (?, ?)", arrayOf(TYPE_IMAGE, TYPE_VIDEO)
    )

    suspend fun getAudioFiles(): List<AudioFile> =
        query(filesUri, "${MediaStore.Files.FileColumns.MEDIA_TYPE} = ?", arrayOf(TYPE_AUDIO)).map { AudioFile(it) }

    suspend fun getAllDocuments(): List<FileItem> =
        query(filesUri, "${MediaStore.Files.FileColumns.MEDIA_TYPE} = ?", arrayOf(TYPE_DOCUMENT))

    /**
     * A row matches if it has either the APK MIME type or a name ending in .apk; % is the LIKE
     * wildcard.
     */
    suspend fun getAllApkFiles(): List<FileItem> = query(
        filesUri,
        "${MediaStore.MediaColumns.MIME_TYPE} = ? OR ${MediaStore.MediaColumns.DISPLAY_NAME} LIKE ?",
        arrayOf(APK_MIME, "%.apk")
    )

    /**
     * With no selection, every row of the Downloads table is returned, whatever its type.
     */
    suspend fun getDownloads(): List<FileItem> = query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, null, null)

    /**
     * Items without a Uri are dropped, and onDone still runs even if none remain.
     */
    suspend fun deleteMediaFiles(items: List<FileItem>, onDone: () -> Unit) =
        deleteFilesByContentUri(items.mapNotNull { it.uri }, onDone)

    suspend fun deleteFilesByContentUri(uris: List<Uri>, onDone: () -> Unit) {
        withContext(Dispatchers.IO) {
            uris.forEach {
                try {
                    // A failed delete is logged and skipped, so the remaining Uris are still
                    // tried. A delete that matches nothing returns 0 without an exception.
                    context.contentResolver.delete(it, null, null)
                } catch (e: Exception) {
                    Log.e("DeepCleanHelper", "Could not delete $it", e)
                }
            }
        }
        // Runs back in the caller's coroutine context after every Uri has been attempted, whether
        // or not any delete succeeded.
        onDone()
    }

    private suspend fun query(uri: Uri, selection: String?, args: Array<String>?) = withContext(Dispatchers.IO) {
        // Rows are read by index below, so this order fixes the indexes: 0 _ID, 1 DATA, 2
        // DISPLAY_NAME, 3 SIZE, 4 MIME_TYPE, 5 DATE_MODIFIED, 6 DURATION.
        val projection = arrayOf(
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.DURATION
        )
        val items = mutableListOf<FileItem>()
        // A null cursor yields an empty list, and use closes the cursor even if reading a row
        // throws.
        context.contentResolver.query(
            uri, projection, selection, args, "${MediaStore.MediaColumns.DATE_MODIFIED} DESC"
        )?.use { c ->
            while (c.moveToNext()) {
                val mime = c.getString(4) ?: ""
                val typeKey = typeKeyOf(mime)
                // Image, video and audio rows get Uris under their own collection; a video with
                // _ID 42 gets the Video collection's Uri with /42 appended. Other rows keep the
                // queried table's Uri.
                val base = when (typeKey) {
                    TYPE_IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    TYPE_VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    TYPE_AUDIO -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    else -> uri
                }
                items += FileItem(
                    uri = ContentUris.withAppendedId(base, c.getLong(0)),
                    path = c.getString(1) ?: "",
                    name = c.getString(2) ?: "",
                    sizeText = Formatter.formatFileSize(context, c.getLong(3)),
                    typeKey = typeKey,
                    date = c.getLong(5),
                    sourceType = SOURCE_MEDIA_STORE,
                    duration = if (c.isNull(6)) null else c.getLong(6)
                )
            }
        }
        items
    }

    companion object {
        private const val TYPE_NONE = "0"
        private const val TYPE_IMAGE = "1"
        private const val TYPE_AUDIO = "2"
        private const val TYPE_VIDEO = "3"
        private const val TYPE_DOCUMENT = "6"
        private const val APK_MIME = "application/vnd.android.package-archive"
        private const val SOURCE_MEDIA_STORE = "media_store"
        private val DOCUMENT_MIMES = listOf("application/pdf", "application/msword", "application/vnd.ms-", "application/vnd.openxmlformats-officedocument", "text/")

        /**
         * Checked top to bottom: "video/mp4" gives "3", "text/plain" gives "6", and
         * "application/zip" matches nothing and gives "0".
         */
        private fun typeKeyOf(mime: String) = when {
            mime.startsWith("image/") -> TYPE_IMAGE
            mime.startsWith("audio/") -> TYPE_AUDIO
            mime.startsWith("video/") -> TYPE_VIDEO
            DOCUMENT_MIMES.any { mime.startsWith(it) } -> TYPE_DOCUMENT
            else -> TYPE_NONE
        }

        fun isDocumentType(typeKey: String) = typeKey == TYPE_DOCUMENT

        /** The date-group key of a time given in milliseconds (inMillis) or in seconds. */
        fun formatDate(time: Long, inMillis: Boolean): String =
            SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(Date(if (inMillis) time else time * 1000))

        /** MediaStore gives its dates in seconds; other sources give milliseconds. */
        fun isTimestampInMillis(sourceType: String) = sourceType != SOURCE_MEDIA_STORE

        /**
         * Truncates to whole seconds and shows hours only from 3600 s. For example, 3725000 ms
         * gives 1:02:05 and 125000 ms gives 02:05.
         */
        fun formatDuration(ms: Long): String {
            val s = ms / 1000
            return if (s >= 3600) String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
            else String.format(Locale.US, "%02d:%02d", s / 60, s % 60)
        }
    }
}
