/*
 * Shows three buttons, each opening the media browser activity for one file category: documents,
 * downloads or APKs. init builds a permission helper for the host activity and registers it, then
 * binds each button to its category. A click passes the activity launch to that helper instead of
 * starting it directly.
 */
package com.bytedance.android.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bytedance.android.activity.AuditFileMediaActivity
import com.bytedance.android.compression.CompressionUtils.MediaCategory
import com.bytedance.android.databinding.AuditFragmentAssistantBinding
import com.bytedance.android.libui.ui.activity.BaseActivity
import com.bytedance.android.libui.ui.fragment.AppBaseFragment
import com.bytedance.android.libui.utils.PermissionHelper

class AuditFragmentAssistant : AppBaseFragment<AuditFragmentAssistantBinding>() {

    private lateinit var permissionHelper: PermissionHelper

    private fun handleOnGranted(onGranted: () -> Unit) = permissionHelper.runWhenGranted(onGranted)

    override fun init() {
        // The host activity must be a BaseActivity or this cast throws. The lateinit helper is set
        // here, before any click can reach handleOnGranted.
        permissionHelper = PermissionHelper(requireActivity() as BaseActivity<*>)
        permissionHelper.register()
        // If binding is null, no listener is attached and the buttons do nothing.
        binding?.apply {
            listOf(
                goDocument to MediaCategory.DOC,
                goDownloads to MediaCategory.DOWNLOADS,
                goApks to MediaCategory.APK,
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

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): AuditFragmentAssistantBinding {
        // The container is not passed, so the root is inflated without parent layout params.
        return AuditFragmentAssistantBinding.inflate(inflater)
    }

}
