/*
 * Plain holder used for every item type; context is read from the item view on each access.
 */
package fr.lantabex.pulsar.ui.recyclerview.genericadapter

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val context: Context
        get() = itemView.context
}
