/*
 * Builds the main screen: BaseActivity inflates AuditActivityMainBinding through getVB and then
 * calls init, which fills the home, assistant and tool containers with their fragments.
 */
package com.bytedance.android.activity

import com.bytedance.android.R
import com.bytedance.android.databinding.AuditActivityMainBinding
import com.bytedance.android.fragment.AuditFragmentAssistant
import com.bytedance.android.fragment.AuditFragmentHome
import com.bytedance.android.fragment.AuditFragmentTool
import com.bytedance.android.libui.ui.activity.BaseActivity

class AuditMainActivity : BaseActivity<AuditActivityMainBinding>() {

    override fun getVB() = AuditActivityMainBinding.inflate(layoutInflater)

    override fun init() {
        // All three replacements are committed in one transaction, and replace drops any fragment
        // a container already holds, including one restored after recreation.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_home, AuditFragmentHome())
            .replace(R.id.fragment_assistant, AuditFragmentAssistant())
            .replace(R.id.fragment_tool, AuditFragmentTool())
            .commit()
    }
}
