// Stand-in for the system documents provider (authority com.android.externalstorage.documents) that
// stands behind a tree picked with OpenDocumentTree, which Robolectric lacks. A document id is a
// path under one real folder; it answers only the calls that DocumentFile.createFile and the
// ContentResolver's openOutputStream make. Tests and the start example register it.
package standin

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import java.io.File

class ExternalStorageDocumentsProvider(private val root: File) : ContentProvider() {

    override fun onCreate() = true

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        if (method != "android:createDocument") return null
        val parent = extras!!.getParcelable<Uri>("uri")!!
        val id = DocumentsContract.getDocumentId(parent) + "/" +
            extras.getString(DocumentsContract.Document.COLUMN_DISPLAY_NAME)
        File(root, id).createNewFile()
        return Bundle().apply { putParcelable("uri", DocumentsContract.buildDocumentUriUsingTree(parent, id)) }
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(root, DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode))

    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0

    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0

    override fun getType(uri: Uri): String? = null
}
