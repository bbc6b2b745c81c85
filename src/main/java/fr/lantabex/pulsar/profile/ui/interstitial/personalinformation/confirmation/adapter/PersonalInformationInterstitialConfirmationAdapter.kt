/*
 * Binds one confirmation entry to a personal_information_item row and reports taps on it. Each
 * bind creates a binding over the holder's itemView, fills the text and compound drawable from the
 * entry, and hands that entry to callback when the row is clicked.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.confirmation.adapter

import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.PersonalInformationItemBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.setCompoundDrawablesRes

class PersonalInformationInterstitialConfirmationAdapter(
    model: PersonalInformationConfirmationEntry,
    private val callback: (PersonalInformationConfirmationEntry) -> Unit
): ItemAdapter<PersonalInformationConfirmationEntry>(model, R.layout.personal_information_item) {

    override fun BaseViewHolder.bind() = with(PersonalInformationItemBinding.bind(itemView)) {

        // title is a string resource id, resolved through the holder's context on each bind.
        personalInformationText.text = context.getString(model.title)
        personalInformationText.setCompoundDrawablesRes(model.icon)
        // Setting the listener replaces any earlier one on the root view.
        root.setOnClickListener { callback.invoke(model) }
        Unit
    }
}
