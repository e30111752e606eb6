/*
 * Shows a centered dialog that lists a file's path, name and size from a Triple, and closes it on
 * confirm. The window gets the same layout as the compression dialog: full width, content height,
 * and a 70 px transparent inset on each side.
 */
package com.bytedance.android.audit

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.bytedance.android.databinding.AuditMediaInfoDialogBinding

/**
 * The Triple is read in order as path, name, size. It must be built in that order, or the labels
 * will not match their values.
 */
class MediaInfoDialog(context: Context, private val fileDetails: Triple<String, String, String>) :
    Dialog(context) {
    private lateinit var binding: AuditMediaInfoDialogBinding

    private fun setupWindow() {
        val window = window!!
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.CENTER
        val transparent = ColorDrawable(Color.TRANSPARENT)
        val insetBackground = InsetDrawable(transparent, 70, 0, 70, 0)
        window.setBackgroundDrawable(insetBackground)

        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AuditMediaInfoDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupWindow()

        val (path, name, size) = fileDetails
        // Each value goes on its own line after a label.
        val details = "路径: $path" + "\n名称: $name" + "\n大小：$size"
        binding.tvDetails.text = details

        binding.confirmButton.setOnClickListener {
            dismiss()
        }
    }
}
