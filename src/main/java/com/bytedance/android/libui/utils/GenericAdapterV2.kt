/*
 * A RecyclerView adapter that works for any ViewBinding type without a subclass. Reflection finds
 * the binding's inflate method once, each new holder invokes it, and the caller's bind lambda
 * fills the views for an item and its position.
 */
package com.bytedance.android.libui.utils

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KClass

/**
 * Shows the list given to submitList, one VB per item, inflated through the binding class's static
 * inflate(LayoutInflater, ViewGroup, boolean) and filled by bind.
 */
class GenericAdapterV2<T, VB : ViewBinding>(
    private val bind: (VB, T, Int) -> Unit,
    bindingClass: KClass<VB>
) : RecyclerView.Adapter<GenericAdapterV2.Holder<VB>>() {

    class Holder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)

    /**
     * Looked up at construction, so a binding class without a public static
     * inflate(LayoutInflater, ViewGroup, boolean) makes the constructor throw
     * NoSuchMethodException.
     */
    private val inflate = bindingClass.java.getMethod(
        "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
    )
    private var items: List<T> = emptyList()

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<T>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder<VB> {
        // null is the receiver for a static call. false leaves attaching to the RecyclerView,
        // while parent supplies the layout params.
        @Suppress("UNCHECKED_CAST")
        return Holder(inflate.invoke(null, LayoutInflater.from(parent.context), parent, false) as VB)
    }

    override fun onBindViewHolder(holder: Holder<VB>, position: Int) {
        bind(holder.binding, items[position], position)
    }
}
