/*
 * Binds a Messaging entry to a row with a loader. The title and trailing picto are always set,
 * while the email-count badge depends on isLoading and emailNumber.
 */
package fr.lantabex.pulsar.contact.ui.main.adapters

import androidx.core.view.isVisible
import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.contact.databinding.ListItemLabelDetailPictoLoaderBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class MessagingAdapter(model: Messaging, private val callback: () -> Unit) :
    ItemAdapter<Messaging>(model, R.layout.list_item_label_detail_picto_loader) {
    /**
     * The badge shows only once loading is done and there is at least one email; isLoading=true
     * with emailNumber=3 keeps it hidden.
     */
    private val Messaging.shouldShowBadge
        get() = (!isLoading && emailNumber > 0)

    override fun BaseViewHolder.bind() {
        ListItemLabelDetailPictoLoaderBinding.bind(itemView).apply {
            subtitleText.text = context.getString(model.title)
            trailingIcon.setImageResource(model.picto)
            valueText.isVisible = model.shouldShowBadge
            titleText.isVisible = model.shouldShowBadge

            // A zero or negative count clears both texts, so a count from an earlier binding of
            // this view is not left behind.
            if (model.emailNumber > 0) {
                // For 3 emails, the plural form for quantity 3 is picked, and 3 is also passed as
                // the format argument.
                val currentDescription = context.resources.getQuantityString(
                    model.description, model.emailNumber, model.emailNumber
                )
                valueText.text = currentDescription
                titleText.text = model.emailNumber.toString()
            } else {
                valueText.text = null
                titleText.text = null
            }

            loadingIndicator.isVisible = model.isLoading
            leadingIcon.isVisible = !model.isLoading

            root.setOnClickListener { callback.invoke() }
        }
    }
}
