/*
 * Binds one cookie consent section row: it shows the section type's two text resources, sets the
 * switch from the model's stored value, and reports each later toggle through the callback. Types
 * whose isClickable is false get a switch that is both unclickable and disabled, so the user
 * cannot change those sections.
 */
package fr.lantabex.pulsar.sdk.ui.cookieconsent.adapters

import android.widget.CompoundButton

import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.databinding.ListItemCookieConsentSectionBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CookieConsentSectionAdapter(
    model: CookieConsentTypeUI,
    private val callback: (CookieConsentTypeUI, Boolean) -> Unit
) : ItemAdapter<CookieConsentTypeUI>(model, R.layout.list_item_cookie_consent_section) {

    private fun notifyCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Passes the bound model rather than the view, so the receiver knows which section
        // changed; buttonView is not used.
        callback(model, isChecked)
    }

    override fun BaseViewHolder.bind() {
        val binding = ListItemCookieConsentSectionBinding.bind(itemView)

        binding.description.setText(model.type.titleCookieConsentSection)

        // The stored value is applied before this row's listener is attached below.
        binding.switchControl.setSafeChecked(model.value)

        binding.label.setText(model.type.descriptionCookieConsentSection)
        binding.switchControl.isClickable = model.type.isClickable
        binding.switchControl.isEnabled = model.type.isClickable
        binding.switchControl.setOnCheckedChangeListener { buttonView, isChecked ->
            notifyCheckedChanged(buttonView, isChecked)
        }
    }

}
