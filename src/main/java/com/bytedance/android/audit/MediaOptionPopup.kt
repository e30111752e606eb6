/*
 * Shows a small popup with an info action and a delete action. Each action runs its callback, then
 * dismisses the popup. showNearAnchor measures the content, centers it horizontally under the
 * anchor view and pulls it back inside the visible frame on the right. If the popup would run past
 * the bottom of the frame, it is placed above the anchor instead.
 */
package com.bytedance.android.audit

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import com.bytedance.android.databinding.AuditMediaOptionPopupBinding

class MediaOptionPopup(
    private val context: Context,
    private val onInfoClick: () -> Unit,
    private val onDeleteClick: () -> Unit
) : PopupWindow(context) {
    private val binding = AuditMediaOptionPopupBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        // With a background set, these flags let a touch outside the popup dismiss it.
        isOutsideTouchable = true
        setBackgroundDrawable(ContextCompat.getDrawable(context, android.R.color.transparent))

        // 设置按钮点击事件
        binding.tvInfo.setOnClickListener {
            onInfoClick()
            dismiss()
        }
        binding.tvDelete.setOnClickListener {
            onDeleteClick()
            dismiss()
        }
    }

    // 将 dp 转为 px
    private fun Int.dpToPx(): Int {
        // Uses the system display density and truncates. For example, at a density of 2.75, 16 dp
        // becomes 44 px.
        return (this * Resources.getSystem().displayMetrics.density).toInt()
    }

    fun showNearAnchor(anchor: View) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val screenRect = Rect()
        anchor.rootView.getWindowVisibleDisplayFrame(screenRect)
        val margin = 16.dpToPx()
        val offsetY = 8.dpToPx() // 弹窗与锚点的垂直间距
        // The content is measured here, since it has not been laid out before the first show.
        binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // For example, an anchor at x=100 that is 200 wide, with a popup 120 wide, gives 100 +
        // (200 - 120) / 2 = 140.
        val xOffset = location[0] + (anchor.width - binding.root.measuredWidth) / 2 // 水平居中
        val yOffset = location[1] + anchor.height + offsetY // 锚点下方

        // 边界检查
        val adjustedX = if (xOffset + binding.root.measuredWidth + margin > screenRect.right) {
            screenRect.right - binding.root.measuredWidth - margin
        } else {
            xOffset
        }.coerceAtLeast(0)
        // The popup flips to sit offsetY above the anchor's top. The flipped y is not clamped to
        // the top of the frame.
        val adjustedY = if (yOffset + binding.root.measuredHeight > screenRect.bottom) {
            // 如果弹窗会超出屏幕底部，调整到锚点上方
            location[1] - binding.root.measuredHeight - offsetY
        } else {
            yOffset
        }

        // With TOP or START gravity, adjustedX and adjustedY act as screen offsets from the
        // top-left corner. The anchor only supplies the window to attach to.
        showAtLocation(anchor, Gravity.TOP or Gravity.START, adjustedX, adjustedY)
    }
}
