/*
 * Lists the files of one media category (video, audio or documents), lets the user tick at most
 * one, and opens a compression dialog for the ticked file. The category comes from an ordinal in
 * the launching intent and is loaded in a lifecycle coroutine. The row binder and the select
 * button share the selection in lastSelectedPos and lastSelectedFile. A directory-tree picker
 * registered in init sends the folder the user picks to whichever dialog is stored in
 * compressFileDialog, and onResume reloads the list.
 */
package com.bytedance.android.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.R
import com.bytedance.android.audit.CompressFileDialog
import com.bytedance.android.compression.CompressionUtils.MediaCategory
import com.bytedance.android.databinding.AuditActivityFileSelectionBinding
import com.bytedance.android.databinding.AuditFileSelectionItemBinding
import com.bytedance.android.libui.ui.activity.BaseActivity
import com.bytedance.android.libui.utils.DeepCleanHelper
import com.bytedance.android.libui.utils.GenericAdapterV2
import com.bytedance.android.libui.utils.WeiXinCleanHelper
import com.gyf.immersionbar.ImmersionBar
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch

class AuditFileSelectionActivity : BaseActivity<AuditActivityFileSelectionBinding>() {

    private lateinit var filesAdapter: GenericAdapterV2<DeepCleanHelper.FileItem, AuditFileSelectionItemBinding>
    private lateinit var deepCleanHelper: DeepCleanHelper
    private lateinit var directoryPickerLauncher: ActivityResultLauncher<Uri?>
    /**
     * Holds the last dialog created, so the picker result reaches that dialog. It stays null until
     * the first dialog is shown.
     */
    private var compressFileDialog: CompressFileDialog? = null
    /**
     * Read by the select button. While it is null, a tap on the button does nothing.
     */
    private var lastSelectedFile: DeepCleanHelper.FileItem? = null
    /**
     * NO_POSITION means no row is selected; it is kept together with lastSelectedFile.
     */
    private var lastSelectedPos: Int = RecyclerView.NO_POSITION

    companion object {
        fun start(context: Context, type: MediaCategory) {
            val intent = Intent(context, AuditFileSelectionActivity::class.java)
            // The category travels as its ordinal. fetchFiles maps it back through
            // MediaCategory.values(), so both sides depend on the enum order.
            intent.putExtra("type", type.ordinal)
            context.startActivity(intent)
        }
    }

    override fun init() {
        deepCleanHelper = DeepCleanHelper(this)
        ImmersionBar.with(this).init()
        binding.backImg.setOnClickListener { finish() }
        
        // Setup adapter
        filesAdapter = getFilesAdapter()
        // filesAdapter is assigned first because the coroutine submits its list to it.
        fetchFiles()
        binding.recyclerview.adapter = filesAdapter
        binding.recyclerview.itemAnimator = null

        // Setup select button
        binding.btnSelect.setOnClickListener {
            // The uri is force-unwrapped, so a selected item with a null uri throws here.
            lastSelectedFile?.let { file ->
                showCompressDialog(file.uri!!)
            }
        }

        // Register directory picker
        directoryPickerLauncher = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
            uri?.let { compressFileDialog?.setOutputUri(it) }
        }
    }

    /**
     * A count of zero hides the button and the list and shows the empty layout instead.
     */
    private fun checkState(count: Int) {
        binding.btnSelect.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.recyclerview.visibility = if (count > 0) View.VISIBLE else View.GONE
        binding.emptyLayout.visibility = if (count > 0) View.GONE else View.VISIBLE
    }

    private fun fetchFiles() = lifecycleScope.launch {
        
        val type = intent.getIntExtra("type", 0)
        // A missing extra falls back to ordinal 0. An out-of-range ordinal ends the coroutine
        // here, so the progress bar stays visible and checkState is never called.
        val category = MediaCategory.values().getOrNull(type) ?: return@launch
        binding.tvTitle.setText(category.cnName)
        
        // Any category other than these three gives an empty list, which leads to the empty
        // layout.
        val files = when (category) {
            MediaCategory.VID -> deepCleanHelper.getMediaFilesDsl().filter { it.isVideo }
            MediaCategory.AUDIO -> deepCleanHelper.getAudioFiles().map { it.fileItem }
            MediaCategory.DOC -> deepCleanHelper.getAllDocuments()
            else -> emptyList()
        }

        filesAdapter.submitList(files)
        binding.progressBar.visibility = View.GONE
        checkState(files.size)
    }

    private fun getFilesAdapter(): GenericAdapterV2<DeepCleanHelper.FileItem, AuditFileSelectionItemBinding> {
        return GenericAdapterV2(object : (AuditFileSelectionItemBinding, DeepCleanHelper.FileItem, Int) -> Unit {
            override fun invoke(
                binding: AuditFileSelectionItemBinding,
                item: DeepCleanHelper.FileItem,
                pos: Int
            ) {
                binding.tvName.text = item.name
                binding.tvSize.text = item.sizeText
                // Depending on the source, the date is stored in milliseconds or in seconds
                val millis = item.sourceType.let { if (DeepCleanHelper.isTimestampInMillis(it)) item.date else item.date * 1000 }
                val time = SimpleDateFormat("yyyy.MM.dd").format(millis)
                // When a duration is present, it is shown instead of the date.
                binding.tvDate.text = item.duration?.let {
                    "时长："+DeepCleanHelper.formatDuration(it)
                } ?: time

                val iconRes = when {
                    item.isAudio -> R.mipmap.audit_audio_ic
                    item.isVideo -> R.mipmap.audit_vid_ic
                    else -> R.mipmap.audit_documents_ic
                }
                binding.ivFileType.setImageResource(iconRes)

                // The old listener is removed first, so setting isChecked on a recycled row cannot
                // trigger a selection change.
                binding.checkBox.setOnCheckedChangeListener(null)
                binding.checkBox.isChecked = (lastSelectedPos == pos)

                // The update is posted, so the adapter is notified after this check-change
                // callback has returned rather than inside it.
                binding.checkBox.setOnCheckedChangeListener { checkBox, isChecked ->
                    checkBox.post { updateSelection(pos, item, isChecked) }
                }

                binding.root.setOnClickListener {
                    // A tap on the row asks for the opposite of the box's current state.
                    updateSelection(pos, item, !binding.checkBox.isChecked)
                }
            }

            // Only one file can be selected at a time
            private fun updateSelection(
                pos: Int,
                item: DeepCleanHelper.FileItem,
                isChecked: Boolean
            ) {
                // Example: row 2 is selected and the user ticks row 5. Row 2 is notified,
                // lastSelectedPos becomes 5, and row 5 is notified. Both rows rebind later against
                // position 5, so row 2 shows unchecked and row 5 shows checked.
                if (isChecked) {
                    filesAdapter.notifyItemChanged(lastSelectedPos)
                    lastSelectedPos = pos
                    lastSelectedFile = item
                    filesAdapter.notifyItemChanged(pos)
                } else {
                    // Unchecking clears both selection fields, which leaves the select button
                    // inert.
                    lastSelectedPos = RecyclerView.NO_POSITION
                    lastSelectedFile = null
                    filesAdapter.notifyItemChanged(pos)
                }
            }
        }, AuditFileSelectionItemBinding::class)
    }

    override fun onResume() {
        super.onResume()
        WeiXinCleanHelper.onActivityResumed(this)
        // The guard skips the reload until init has assigned the helper. After that, each resume
        // fetches the list again.
        if (::deepCleanHelper.isInitialized) {
            fetchFiles() 
        }
    }

    override fun getVB(): AuditActivityFileSelectionBinding {
        return AuditActivityFileSelectionBinding.inflate(layoutInflater)
    }

    private fun showCompressDialog(uri: Uri,level:Int=60) {
        // While a dialog is showing, further taps are ignored and no second dialog is created.
        if (compressFileDialog?.isShowing == true) return
        compressFileDialog = CompressFileDialog(
            this,
            uri,
            level
        ) {
            // The picker opens with no initial location. Its result goes to compressFileDialog,
            // which is this dialog.
            directoryPickerLauncher.launch(null)
        }.also { it.show() }
    }
}
