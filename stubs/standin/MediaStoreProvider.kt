// Stand-in for Android's MediaStore provider (authority "media"), which Robolectric lacks. It serves
// the real files under one folder, taken as the phone's external storage: a SQLite table of them
// answers the queries with their selections applied, and insert, delete, getType and openFile work
// on the files themselves. Tests and the start example register it; it is not shipped in the app.
package standin

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.Files.FileColumns
import android.webkit.MimeTypeMap
import java.io.File

class MediaStoreProvider(private val root: File) : ContentProvider() {

    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, " +
                "_size INTEGER, mime_type TEXT, media_type INTEGER, date_added INTEGER, date_modified INTEGER, " +
                "duration INTEGER, relative_path TEXT, is_download INTEGER)"
        )
        // Files are indexed only here, when the provider is created, and through insert; unlike
        // Android's MediaStore, which the media scanner keeps current, a file written afterwards
        // by other means is never listed.
        root.walkTopDown().filter { it.isFile }.forEach { add(it, null) }
        return true
    }

    private fun add(file: File, mime: String?): Long {
        val type = mime ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
            ?: "application/octet-stream"
        val mediaType = when {
            type.startsWith("image/") -> FileColumns.MEDIA_TYPE_IMAGE
            type.startsWith("audio/") -> FileColumns.MEDIA_TYPE_AUDIO
            type.startsWith("video/") -> FileColumns.MEDIA_TYPE_VIDEO
            type.startsWith("text/") || type == "application/pdf" || type.startsWith("application/msword") ||
                type.startsWith("application/vnd.ms-") || type.startsWith("application/vnd.openxmlformats") ->
                FileColumns.MEDIA_TYPE_DOCUMENT
            else -> FileColumns.MEDIA_TYPE_NONE
        }
        val relative = file.parentFile!!.relativeTo(root).path
        val values = ContentValues().apply {
            put("_data", file.absolutePath)
            put("_display_name", file.name)
            put("_size", file.length())
            put("mime_type", type)
            put("media_type", mediaType)
            put("date_added", System.currentTimeMillis() / 1000)
            put("date_modified", file.lastModified() / 1000)
            put("relative_path", "$relative/")
            put("is_download", if (relative.startsWith("Download")) 1 else 0)
            if (mediaType == FileColumns.MEDIA_TYPE_AUDIO || mediaType == FileColumns.MEDIA_TYPE_VIDEO) {
                put("duration", durationOf(file))
            }
        }
        return db.insert("files", null, values)
    }

    private fun durationOf(file: File): Long? = try {
        val retriever = MediaMetadataRetriever()
        retriever.setDataSource(file.absolutePath)
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()
            .also { retriever.release() }
    } catch (e: Exception) {
        null
    }

    /** The rows that a Uri names, as a selection and its arguments. */
    private fun where(uri: Uri, selection: String?, args: Array<out String>?): Pair<String, Array<String>> {
        val segments = uri.pathSegments
        val clauses = mutableListOf<String>()
        val values = mutableListOf<String>()
        when (segments.getOrNull(1)) {
            "images" -> { clauses += "media_type = ?"; values += "${FileColumns.MEDIA_TYPE_IMAGE}" }
            "video" -> { clauses += "media_type = ?"; values += "${FileColumns.MEDIA_TYPE_VIDEO}" }
            "audio" -> { clauses += "media_type = ?"; values += "${FileColumns.MEDIA_TYPE_AUDIO}" }
            "downloads" -> clauses += "is_download = 1"
            "file" -> Unit
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
        segments.last().toLongOrNull()?.let { clauses += "_id = ?"; values += "$it" }
        if (!selection.isNullOrEmpty()) {
            clauses += "($selection)"
            args?.let { values += it }
        }
        return clauses.joinToString(" AND ") to values.toTypedArray()
    }

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?
    ): Cursor {
        val (clause, values) = where(uri, selection, args)
        return db.query("files", projection, clause, values, null, null, sortOrder)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val name = values!!.getAsString("_display_name")
        val folder = File(root, values.getAsString("relative_path") ?: "Download")
        folder.mkdirs()
        val file = File(folder, name)
        file.createNewFile()
        val id = add(file, values.getAsString("mime_type"))
        return ContentUris.withAppendedId(uri, id)
    }

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?): Int {
        val (clause, values) = where(uri, selection, args)
        db.query("files", arrayOf("_data"), clause, values, null, null, null).use {
            while (it.moveToNext()) File(it.getString(0)).delete()
        }
        return db.delete("files", clause, values)
    }

    /**
     * Updates change nothing and report 0 rows here, unlike MediaStore, which applies them to the
     * matching rows.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    /** One column of the row that an item Uri names, or null. */
    private fun column(uri: Uri, name: String): String? = if (uri.lastPathSegment?.toLongOrNull() == null) null
    else query(uri, arrayOf(name), null, null, null).use { if (it.moveToFirst()) it.getString(0) else null }

    override fun getType(uri: Uri): String? = column(uri, "mime_type")

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val path = column(uri, "_data") ?: throw java.io.FileNotFoundException("$uri")
        return ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.parseMode(mode))
    }
}
