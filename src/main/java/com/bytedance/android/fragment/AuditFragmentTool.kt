/*
 * Binds three compression buttons (audio, video and documents) to the file selection activity
 * rather than the media browser. init creates and registers a permission helper for the host
 * activity. Each click passes a callback to that helper, and the callback starts the selection
 * activity with the button's category.
 */
package com.bytedance.android.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.android.activity.AuditFileSelectionActivity
import com.bytedance.android.compression.CompressionUtils.MediaCategory
import com.bytedance.android.databinding.AuditFragmentToolBinding
import com.bytedance.android.libui.ui.activity.BaseActivity
import com.bytedance.android.libui.ui.fragment.AppBaseFragment
import com.bytedance.android.libui.utils.PermissionHelper

class AuditFragmentTool : AppBaseFragment<AuditFragmentToolBinding>() {

    private lateinit var permissionHelper: PermissionHelper

    private fun handleOnGranted(onGranted: () -> Unit) = permissionHelper.runWhenGranted(onGranted)

    override fun init() {
        // Requires a BaseActivity host, or the cast throws. The lateinit field is set here, before
        // listeners that read it can fire.
        permissionHelper = PermissionHelper(requireActivity() as BaseActivity<*>)
        permissionHelper.register()

        // No listeners are set when binding is null.
        binding?.apply {
            listOf(
                goZipAudio to MediaCategory.AUDIO,
                goZipVid to MediaCategory.VID,
                goZipDocument to MediaCategory.DOC
            ).forEach { (view, category) ->
                view.setOnClickListener {
                    handleOnGranted {
                        AuditFileSelectionActivity.start(
                            requireContext(),
                            category
                        )
                    }
                }

            }
        }
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AuditFragmentToolBinding {
        // The container is ignored, so the inflated root gets no parent layout params.
        return AuditFragmentToolBinding.inflate(inflater)
    }

}
