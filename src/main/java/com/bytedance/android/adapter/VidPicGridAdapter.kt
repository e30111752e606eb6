/*
 * Binds a flat list of media file items into grid cells. Each cell loads its thumbnail from the
 * item's Uri with Glide, shows a formatted duration label only when typeKey equals "3", and
 * reports a tap by passing the item's Uri to the callback. Every bind sets each view's state again
 * because holders are recycled.
 */
package com.bytedance.android.adapter

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bytedance.android.databinding.AuditGridImageItemsBinding
import com.bytedance.android.libui.utils.DeepCleanHelper

class VidPicGridAdapter(
    private val files: List<DeepCleanHelper.FileItem>,
    private val onClickListener: (Uri) -> Unit
) : RecyclerView.Adapter<VidPicGridAdapter.VidPicGridViewHolder>() {

    inner class VidPicGridViewHolder(val binding: AuditGridImageItemsBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = files.size

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: VidPicGridViewHolder, position: Int) {
        val item = files[position]
        val ctx = holder.binding.root.context

        // Visibility is set in both directions on every bind, so a recycled cell that last showed
        // a video hides the label for the next item.
        val isVideo = item.typeKey == "3"
        holder.binding.tvDuration.run {
            visibility = if (isVideo) View.VISIBLE else View.GONE
            // A null duration clears the text, so a recycled holder drops its previous item's.
            text = item.duration?.let {
                DeepCleanHelper.formatDuration(it)
            }
        }

        // 点击事件
        holder.binding.root.setOnClickListener {
            // The listener captures this bind's item and replaces any listener set by an earlier
            // bind of the same holder.
            onClickListener(item.uri!!)
        }

        Glide.with(ctx)
            .load(item.uri)
            .into(holder.binding.ivThumb)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VidPicGridViewHolder {
        val itemBinding = AuditGridImageItemsBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return VidPicGridViewHolder(itemBinding)
    }
}
