/*
 * Binds the image, audio and video buttons so that each opens the media browser activity for its
 * category. init first creates a permission helper tied to the host activity and registers it.
 * Each click then wraps the activity start in a callback and hands it to that helper.
 */
package com.bytedance.android.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.android.activity.AuditFileMediaActivity
import com.bytedance.android.compression.CompressionUtils.MediaCategory
import com.bytedance.android.databinding.AuditFragmentHomeBinding
import com.bytedance.android.libui.ui.activity.BaseActivity
import com.bytedance.android.libui.ui.fragment.AppBaseFragment
import com.bytedance.android.libui.utils.PermissionHelper

class AuditFragmentHome : AppBaseFragment<AuditFragmentHomeBinding>() {

    private lateinit var permissionHelper: PermissionHelper

    private fun handleOnGranted(onGranted: () -> Unit) = permissionHelper.runWhenGranted(onGranted)

    override fun init() {
        // This cast throws unless the host is a BaseActivity. Setting the lateinit helper here
        // ensures it exists before any click handler uses it.
        permissionHelper = PermissionHelper(requireActivity() as BaseActivity<*>)
        permissionHelper.register()
        // A null binding leaves every button without a listener.
        binding?.apply {
            listOf(
                goImage to MediaCategory.PIC,
                goAudio to MediaCategory.AUDIO,
                goVids to MediaCategory.VID,
            ).forEach { (view, category) ->
                view.setOnClickListener {
                    handleOnGranted {
                        AuditFileMediaActivity.start(
                            requireContext(),
                            category,
                        )
                    }
                }
            }
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): AuditFragmentHomeBinding {
        // Inflated without the container, so the root has no parent layout params.
        return AuditFragmentHomeBinding.inflate(inflater)
    }

}
