/*
 * Shows media files grouped under string keys. Each outer row displays one key as a heading and
 * hosts a nested VidPicGridAdapter grid built from that key's file list. Row order follows the
 * map's key iteration order, and a tap on any grid cell passes that cell's Uri to the single
 * callback given here.
 */
package com.bytedance.android.adapter

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.databinding.AuditAppPicsVideosItemsBinding
import com.bytedance.android.libui.utils.DeepCleanHelper

class MediaFileAdapter(
    private val mediaFilesMap: Map<String, List<DeepCleanHelper.FileItem>>,
    private val onClickListener: (Uri) -> Unit
) : RecyclerView.Adapter<MediaFileAdapter.MediaFileViewHolder>() {

    inner class MediaFileViewHolder(val binding: AuditAppPicsVideosItemsBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = mediaFilesMap.size

    override fun onBindViewHolder(holder: MediaFileViewHolder, position: Int) {
        // The keys are copied to a list on every bind so they can be indexed by position; for keys
        // A, B, C, position 1 yields B.
        val dateKey = mediaFilesMap.keys.toList()[position]
        val dateFiles = mediaFilesMap[dateKey] ?: emptyList()

        holder.binding.run {
            tvDate.text = dateKey
            // A new grid adapter is attached on each bind, so a recycled row never keeps the
            // previous key's files.
            rvImages.adapter = VidPicGridAdapter(dateFiles) {
                onClickListener(it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaFileViewHolder {
        val dateBinding = AuditAppPicsVideosItemsBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return MediaFileViewHolder(dateBinding)
    }
}
