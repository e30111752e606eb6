/*
 * Base for fragments whose views come from a ViewBinding. Subclasses inflate the binding in
 * inflateViewBinding and set up their views in init, which runs from onViewCreated after binding
 * is set.
 */
package com.bytedance.android.libui.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * binding holds the fragment's view from onCreateView until onDestroyView, and is null otherwise.
 */
abstract class AppBaseFragment<VB : ViewBinding> : Fragment() {

    var binding: VB? = null

    abstract fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun init()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateViewBinding(inflater, container)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A fragment can outlive its view on the back stack. The next onCreateView inflates a new
        // binding, and init runs again.
        binding = null
    }
}
