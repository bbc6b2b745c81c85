/*
 * Binds one unavailable checkbook row: the upper-cased title, a message and one of two stickers,
 * all chosen by whether the type renews automatically.
 */
package fr.lantabex.pulsar.checkbook.ui.typechoice.adapter

import androidx.core.view.isVisible
import fr.lantabex.pulsar.checkbook.R
import fr.lantabex.pulsar.checkbook.databinding.CheckbookUnavailableInformationItemBinding
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toUpperFrench
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CheckbookUnavailableInformationItemAdapter(model: CheckbookEntry.UnavailableInformation) :
    ItemAdapter<CheckbookEntry.UnavailableInformation>(model, R.layout.checkbook_unavailable_information_item) {

    override fun BaseViewHolder.bind() {
        CheckbookUnavailableInformationItemBinding.bind(itemView).apply {

            title.text = model.title.toUpperFrench()

            // Automatic renewal picks the renewal-specific message; any other unavailability, such
            // as a zero or missing orderable count, gets the general one.
            message.text =
                if (model.isAutomaticRenewal) context.getString(R.string.checkbook_typechoice_rolling_checkbook_automatic_renewal_unavailable_message)
                else context.getString(R.string.checkbook_typechoice_rolling_checkbook_unavailable_message)

            // Exactly one sticker is visible on each row, since the two visibility values are
            // negations of each other.
            stickerAutomaticRenewal.isVisible = model.isAutomaticRenewal
            stickerUnavailable.isVisible = !model.isAutomaticRenewal
        }
    }
}
