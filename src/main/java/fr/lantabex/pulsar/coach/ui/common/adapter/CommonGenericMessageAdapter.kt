/*
 * Shows a GenericMessage in a layout whose root must be a TextView, with the resolved text and the
 * icon drawn above it.
 */
package fr.lantabex.pulsar.coach.ui.common.adapter

import android.widget.TextView
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.loadDrawable

class CommonGenericMessageAdapter<T : GenericMessage>(model: T) : ItemAdapter<T>(model, R.layout.common_generic_message_list_item) {

    override fun BaseViewHolder.bind() {
        val textView = itemView as TextView
        with(textView) {
            text = model.text.resolveString(context)
            // Passing null for the other three slots clears any drawables left on a reused view.
            setCompoundDrawablesWithIntrinsicBounds(null, context.loadDrawable(model.iconRes), null, null)
        }
    }
}
