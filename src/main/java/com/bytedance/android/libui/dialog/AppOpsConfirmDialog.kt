/*
 * Centered, full-width confirmation dialog with per-instance texts and a caller callback on
 * confirm. onCreate picks the layout, sizes the window, applies any non-null texts and wires both
 * buttons. Confirm runs the callback and then dismisses; cancel dismisses and then runs the
 * optional cancel callback.
 */
package com.bytedance.android.libui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.android.libui.R

/**
 * Confirmation dialog for app-ops; a layout named "app_ops_dialog_custom" replaces the default one when present.
 */
class AppOpsConfirmDialog(
    context: Context,
    private val title: String? = null,
    private val description: String? = null,
    private val confirmText: String? = null,
    private val cancelText: String? = null,
    private val onConfirm: () -> Unit
) : Dialog(context) {

    /**
     * When null, cancel only dismisses.
     */
    private var onCancel: (() -> Unit)? = null

    private fun onConfirmClicked() {
        // Runs before dismiss. If onConfirm throws, the dialog stays open.
        onConfirm.invoke()
        this.dismiss()
    }

    private fun onCancelClicked() {
        this.dismiss()
        onCancel?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // getIdentifier returns 0 when no layout with that name exists, which selects the built-in
        // layout. Any custom layout must contain the confirm_button and cancel ids, because both
        // are looked up unconditionally.
        val dialogResId = context.resources.getIdentifier("app_ops_dialog_custom", "layout", context.packageName)
        setContentView(if (dialogResId == 0) R.layout.app_ops_dialog else dialogResId)

        // A tap outside the dialog does not dismiss it.
        setCanceledOnTouchOutside(false)
        window!!.apply {
            attributes?.apply {
                gravity = Gravity.CENTER
                // The transparent 70px side insets act as margins: on a 1080px-wide window the
                // visible card is 940px wide.
                setBackgroundDrawable(InsetDrawable(ColorDrawable(Color.TRANSPARENT), 70, 0, 70, 0))
                width = FrameLayout.LayoutParams.MATCH_PARENT
                height = FrameLayout.LayoutParams.WRAP_CONTENT
                // Writing the edited params back is what applies the gravity and size.
                attributes = this
            }
        }

        findViewById<TextView>(R.id.confirm_button).setOnClickListener { onConfirmClicked() }
        // A null text keeps whatever the layout already shows.
        title?.also { findViewById<TextView>(R.id.text).text = it }
        description?.also { findViewById<TextView>(R.id.description).text = it }
        confirmText?.also { findViewById<TextView>(R.id.confirm_button).text = it }
        cancelText?.also { findViewById<TextView>(R.id.cancel).text = it }
        findViewById<TextView>(R.id.cancel).setOnClickListener { onCancelClicked() }
    }
}
