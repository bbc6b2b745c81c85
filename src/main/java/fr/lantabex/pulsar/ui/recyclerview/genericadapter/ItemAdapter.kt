/*
 * Pairs a model with a layout id used as view type. By default, diffKey is the model itself, so
 * equal models count as unchanged content.
 */
package fr.lantabex.pulsar.ui.recyclerview.genericadapter

import android.view.View

import androidx.annotation.LayoutRes

abstract class ItemAdapter<T>(
    val model: T,
    @get:LayoutRes open val layoutId: Int,
) {
    abstract fun BaseViewHolder.bind()

    fun bindViewHolder(holder: BaseViewHolder) {
        holder.bind()
    }

    fun createViewHolder(view: View): BaseViewHolder {
        return BaseViewHolder(view)
    }

    open val diffKey: Any = model as Any
}
