/*
 * Shows a dialog that takes a zip file name and an optional output location for the content at
 * mUri, then zips it with CompressionUtils.compressToZip. onCreate inflates the binding, sizes the
 * window, fills in defaults and wires the buttons. Confirm passes the typed name, compressLevel
 * and outputUri to the compression coroutine in the activity's lifecycleScope. Its completion
 * callback shows the returned message and dismisses the dialog on the main thread. The path button
 * only calls onLaunch, and setOutputUri writes to binding, so it can run only after onCreate.
 */
package com.bytedance.android.audit

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bytedance.android.compression.CompressionUtils
import com.bytedance.android.databinding.AuditCompressDialogBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CompressFileDialog(
    private val activity: AppCompatActivity,
    private val mUri: Uri,
    private val compressLevel: Int,
    private var onLaunch: () -> Unit
) : Dialog(activity) {
    /**
     * Stays null unless setOutputUri is called, and is passed to compressToZip as it stands.
     */
    private var outputUri: Uri? = null
    /**
     * Set on the first accepted confirm and never reset here, so one dialog instance starts at
     * most one compression.
     */
    private var isCompressing = false
    /**
     * Seeded from the content's display name and overwritten from the edit text on each confirm
     * tap that has a non-empty name.
     */
    private var fileName = ""
    private lateinit var binding: AuditCompressDialogBinding

    /**
     * Runs in the activity's lifecycleScope, so the work is tied to the activity, not the dialog.
     * The callback relaunches on Dispatchers.Main so the toast and dismiss run on the main thread,
     * whichever thread calls it.
     */
    private fun doCompress(): Job {
        return activity.lifecycleScope.launch {
            Toast.makeText(activity, "正在创建zip文件，请稍候", Toast.LENGTH_SHORT).show()
            CompressionUtils.compressToZip(
                activity,
                mUri,
                fileName,
                compressLevel,
                outputUri
            ) { s ->
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    Toast.makeText(activity, s, Toast.LENGTH_SHORT).show()
                    dismiss()
                }
            }
        }
    }

    private fun bindDefaults() {
        // If no display name is found, the edit text and fileName keep their empty values.
        val displayName = CompressionUtils.getDisplayName(context, mUri)
        val path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath
        displayName?.let {
            binding.edtName.setText(it)
            fileName = it
        }
        // The Downloads path is only a label; nothing here passes it to compressToZip.
        binding.tvPath.text = path
    }

    private fun setupWindow() {
        val window = window!!
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        val transparent = ColorDrawable(Color.TRANSPARENT)
        // A 70 px transparent inset on the left and right, with MATCH_PARENT width, leaves a gap
        // on each side of the dialog.
        val insetBackground = InsetDrawable(transparent, 70, 0, 70, 0)
        window.setBackgroundDrawable(insetBackground)

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Assigning attributes back applies the changed gravity and size to the window.
        window.attributes = layoutParams
    }

    fun setOutputUri(uri: Uri) {
        outputUri = uri
        // Throws if called before onCreate, because binding is lateinit.
        binding.tvPath.text = uri.path
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AuditCompressDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupWindow()

        bindDefaults()

        binding.ivClear.setOnClickListener {
            binding.edtName.text.clear()
        }

        binding.cancel.setOnClickListener { dismiss() }

        binding.confirmButton.setOnClickListener {
            if (TextUtils.isEmpty(binding.edtName.text)) {
                return@setOnClickListener
            }

            // This runs before the isCompressing check, so a repeat tap still updates fileName but
            // starts no new job.
            fileName = binding.edtName.text.toString()

            if (isCompressing) {
                return@setOnClickListener
            }
            isCompressing = true
            doCompress()
        }

        binding.ivSelectPath.setOnClickListener {
            // On legacy storage the picker is never opened and outputUri stays unchanged.
            if (CompressionUtils.isLegacyStorage) {
                Toast.makeText(context, "当前设备低于Android 10", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            onLaunch()
        }
    }
}
