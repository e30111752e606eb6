/*
 * Shows the files of one media category, chosen by the launching intent, in a single RecyclerView.
 * Files are loaded through DeepCleanHelper in a lifecycle coroutine. Visual categories get a
 * MediaFileAdapter grouped by formatted date, and the other categories get GenericAdapterV2 rows
 * with an options popup. The popup opens an info dialog or a delete confirmation, and a finished
 * delete calls fetchFiles again, as does onResume. Tapping a file first tries to open its parent
 * folder and falls back to viewing the file itself.
 */
package com.bytedance.android.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.R
import com.bytedance.android.adapter.MediaFileAdapter
import com.bytedance.android.audit.MediaInfoDialog
import com.bytedance.android.audit.MediaOptionPopup
import com.bytedance.android.compression.CompressionUtils
import com.bytedance.android.compression.CompressionUtils.MediaCategory
import com.bytedance.android.databinding.AuditActivityMediaDetailsBinding
import com.bytedance.android.databinding.AuditFileItemBinding
import com.bytedance.android.libui.dialog.AppOpsConfirmDialog
import com.bytedance.android.libui.ui.activity.BaseActivity
import com.bytedance.android.libui.utils.DeepCleanHelper
import com.bytedance.android.libui.utils.DeepCleanHelper.FileItem
import com.bytedance.android.libui.utils.GenericAdapterV2
import com.bytedance.android.libui.utils.WeiXinCleanHelper
import com.gyf.immersionbar.ImmersionBar
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch

class AuditFileMediaActivity : BaseActivity<AuditActivityMediaDetailsBinding>() {
    /**
     * Created in init; onResume checks isInitialized before using it.
     */
    private lateinit var deepCleanHelper: DeepCleanHelper
    private lateinit var filesAdapter: GenericAdapterV2<FileItem, AuditFileItemBinding>
    /**
     * Replaced with a new instance on every visual-category load.
     */
    private lateinit var mediaFileAdapter: MediaFileAdapter
    /**
     * Each dialog or popup field holds at most one open instance, which is dismissed before a
     * replacement is assigned.
     */
    private var deleteConfirmDialog: AppOpsConfirmDialog? = null
    private var fileOptionPopup: MediaOptionPopup? = null
    private var fileDetailsDialog: MediaInfoDialog? = null

    companion object {
        /**
         * The category travels as its ordinal under the "type" key; fetchFiles maps it back
         * through values() and stops silently if the index is out of range.
         */
        fun start(context: Context, type: MediaCategory) {
            val intent = Intent(context, AuditFileMediaActivity::class.java)
            intent.putExtra("type", type.ordinal)
            context.startActivity(intent)
        }
    }

    /**
     * For each row, typeKey picks the icon: "0" splits into the APK and downloads icons, "2", "3"
     * and "6" have fixed icons, and any other key gets the document icon only if isDocumentType
     * accepts it, otherwise the downloads icon.
     */
    private fun getFilesAdapter() = GenericAdapterV2<FileItem, AuditFileItemBinding>({ itemBinding, item, position ->
        val icon = when (item.typeKey) {
            "0" -> if (item.isApk) R.mipmap.audit_apk_ic else R.mipmap.audit_downloads_ic
            "2" -> R.mipmap.audit_audio_ic
            "3" -> R.mipmap.audit_vid_ic
            "6" -> R.mipmap.audit_documents_ic
            else -> if (DeepCleanHelper.isDocumentType(item.typeKey)) R.mipmap.audit_documents_ic else R.mipmap.audit_downloads_ic
        }
        itemBinding.ivFileType.setImageResource(icon)

        itemBinding.tvName.text = item.name
        // dateModified is read as epoch milliseconds and formatted as year.month.day.
        itemBinding.tvDate.text = SimpleDateFormat("yyyy.MM.dd").format(Date(item.dateModified))
        itemBinding.tvSize.text = item.sizeText

        // Rows flagged hideOptions get no option icon, so they can't reach the info or delete
        // actions.
        itemBinding.ivOption.isVisible = !item.hideOptions
        itemBinding.ivOption.run {
            setOnClickListener { view ->
                fileOptionPopup?.dismiss()
                // The new popup is positioned beside the tapped option icon.
                fileOptionPopup = MediaOptionPopup(
                    itemBinding.root.context,
                    onInfoClick = { if (position != RecyclerView.NO_POSITION) showMediaInfo(item) },
                    onDeleteClick = { if (position != RecyclerView.NO_POSITION) showDeleteConfirmation(item) }
                ).apply { showNearAnchor(view) }
            }
        }
        itemBinding.root.setOnClickListener {
            // item.uri must be non-null here; the !! throws otherwise.
            revealFileInFileManager(itemBinding.root.context, item.uri!!)
        }
    }, AuditFileItemBinding::class)


    override fun getVB() = AuditActivityMediaDetailsBinding.inflate(layoutInflater)

    /**
     * The helper and the row adapter must exist before fetchFiles runs, because the launched load
     * uses both.
     */
    override fun init() {
        ImmersionBar.with(this).init()
        deepCleanHelper = DeepCleanHelper(this)
        binding.backImg.setOnClickListener { finish() }
        // With no item animator, replacing the adapter or list on reload shows no change
        // animations.
        binding.rvDetails.itemAnimator = null
        filesAdapter = getFilesAdapter()
        fetchFiles()
    }

    override fun onResume() {
        super.onResume()
        WeiXinCleanHelper.onActivityResumed(this)
        // This guard skips the reload until init has created the helper.
        if (::deepCleanHelper.isInitialized) {
            fetchFiles()
        }
    }

    /**
     * Returns the launched Job, and the load is cancelled with the activity's lifecycle.
     */
    private fun fetchFiles() = lifecycleScope.launch {
        val type = MediaCategory.values()
            .getOrNull(
                intent.getIntExtra("type", 0),
            ) ?: return@launch

        binding.tvTitle.setText(type.cnName)
        // PIC and VID share one media query, filtered by isVideo or isImage. The other categories
        // each call their own helper method.
        val files = when (type) {
            MediaCategory.PIC, MediaCategory.VID -> {
                val isVideo = type == MediaCategory.VID
                deepCleanHelper.getMediaFilesDsl().filter { if (isVideo) it.isVideo else it.isImage }
            }
            MediaCategory.AUDIO -> deepCleanHelper.getAudioFiles().map { it.fileItem }
            MediaCategory.DOC -> deepCleanHelper.getAllDocuments()
            MediaCategory.APK -> deepCleanHelper.getAllApkFiles()
            MediaCategory.DOWNLOADS -> deepCleanHelper.getDownloads()
        }
        // with(CompressionUtils) brings the isVisualMedia extension into scope.
        if (with(CompressionUtils) { type.isVisualMedia }) {
            // groupBy keeps keys in first-seen order, so sections follow the order the helper
            // returned the files in.
            val byDate = files.groupBy { DeepCleanHelper.formatDate(it.dateModified, true) }
            mediaFileAdapter = MediaFileAdapter(byDate) { uri ->
                revealFileInFileManager(this@AuditFileMediaActivity, uri)
            }
            binding.rvDetails.adapter = mediaFileAdapter
        } else {
            filesAdapter.submitList(files)
            binding.rvDetails.adapter = filesAdapter
        }
        // Hidden once loading finishes, and an empty result shows emptyLayout instead of the list.
        binding.progressBar.isVisible = false
        binding.rvDetails.isVisible = files.isNotEmpty()
        binding.emptyLayout.isVisible = files.isEmpty()
    }

    /**
     * A resolved path with a parent leads to the folder intent, and an error there falls back to
     * viewing the file. No resolved path views the file directly, a path with no parent does
     * nothing, and any exception is logged and shown as a toast.
     */
    private fun revealFileInFileManager(context: Context, uri: Uri) {
        try {
            val filePath = getRealPathFromUri(context, uri)
            if (filePath != null) {
                // 1. Try to open the folder
                val file = File(filePath)
                val parentFolder = file.parent
                if (parentFolder != null) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // The parent is parsed as a bare path Uri with the "resource/folder" type,
                    // which only apps that register for it handle; otherwise
                    // ActivityNotFoundException leads to the fallback below.
                    intent.setDataAndType(Uri.parse(parentFolder), "resource/folder")
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        val fileIntent = Intent(Intent.ACTION_VIEW)
                        fileIntent.setDataAndType(uri, getMimeType(context, uri))
                        // Lets the receiving app read the content URI.
                        fileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        fileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(fileIntent)
                    }
                }
            } else {
                // If we can't get the file path, try to open the file directly
                val fileIntent = Intent(Intent.ACTION_VIEW)
                fileIntent.setDataAndType(uri, getMimeType(context, uri))
                fileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                fileIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(fileIntent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "打开文件时出错", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Asks the ContentResolver first. If that returns null, the type comes from the extension of
     * the URI string, e.g. ".../song.mp3" gives "mp3" and then "audio/mpeg". The result may still
     * be null.
     */
    private fun getMimeType(context: Context, uri: Uri): String? {
        var mimeType: String? = context.contentResolver.getType(uri)
        if (mimeType == null) {
            val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(extension)
        }
        return mimeType
    }

    /**
     * On confirm, deletion runs in a coroutine and its completion callback reloads the list.
     */
    private fun showDeleteConfirmation(item: FileItem) {
        println("itemMediaType: ${item.typeKey}")
        deleteConfirmDialog?.dismiss()
        deleteConfirmDialog = AppOpsConfirmDialog(
            this,
            title = "删除提醒",
            description = "确认要删除这个文件吗？一旦删除将无法恢复。",
            onConfirm = {
                lifecycleScope.launch {
                    when {
                        // Keys "1" and "3" go through deleteMediaFiles with a one-item list, and
                        // every other key is deleted by its content URI, which must be non-null.
                        item.typeKey == "1" || item.typeKey == "3" -> {
                            deepCleanHelper.deleteMediaFiles(mutableListOf(item)) {
                                fetchFiles()
                            }
                        }
                        else ->
                            deepCleanHelper.deleteFilesByContentUri(listOf(item.uri!!)) {
                                fetchFiles()
                            }
                    }
                }
            }
        ).also { it.show() }
    }

    private fun showMediaInfo(item: FileItem) {
        // 关闭任何已存在的对话框
        fileDetailsDialog?.dismiss()

        // 创建并显示新对话框
        fileDetailsDialog = MediaInfoDialog(
            context = this,
            fileDetails = Triple(item.path, item.name, item.sizeText)
        ).also { it.show() }
    }

    @SuppressLint("Range")
    fun getRealPathFromUri(context: Context, contentUri: Uri): String? {
        val projection = arrayOf(MediaStore.Images.Media.DATA)
        context.contentResolver.query(contentUri, projection, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
            }
        }
        return null
    }
}
