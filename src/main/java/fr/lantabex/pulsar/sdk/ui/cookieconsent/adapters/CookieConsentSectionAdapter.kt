package fr.lantabex.pulsar.sdk.ui.cookieconsent.adapters

import android.widget.CompoundButton

import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.databinding.ListItemCookieConsentSectionBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * Binds one consent section row; toggling its switch reports the row's model and the new checked
 * state through callback.
 */
internal class CookieConsentSectionAdapter(
    model: CookieConsentTypeUI,
    private val callback: (CookieConsentTypeUI, Boolean) -> Unit
) : ItemAdapter<CookieConsentTypeUI>(model, R.layout.h) {

    private fun notifyCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        callback(item, isChecked)
    }

    override fun BaseViewHolder.bind() {
        val binding = ListItemCookieConsentSectionBinding.bind(itemView)

        binding.description.setText(item.type.titleCookieConsentSection)

        // The stored value is applied before this binding's listener is attached, so filling the
        // row does not go through this item's callback.
        binding.switchControl.setSafeChecked(item.value)

        binding.label.setText(item.type.descriptionCookieConsentSection)
        // Sections whose type is not clickable get a switch that can be neither tapped nor
        // enabled, so it only displays the value.
        binding.switchControl.isClickable = item.type.isClickable
        binding.switchControl.isEnabled = item.type.isClickable
        // The model's value is not changed here; whoever handles callback must update it.
        binding.switchControl.setOnCheckedChangeListener { buttonView, isChecked ->
            notifyCheckedChanged(buttonView, isChecked)
        }
    }

}
