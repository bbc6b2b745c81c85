/*
 * Binds a CheckAdapterData model to the list_item_check row and keeps the model's isChecked in
 * step with what the user taps. bind() resolves the text, then passes it and the model flags to
 * bindCheckItem, which installs onCheckedChanged as the listener. Each shown change flips the
 * model and passes the box and its new state to the callback, so the model and the caller both
 * learn of every toggle.
 */
package fr.lantabex.pulsar.ui.adapters

import android.widget.CompoundButton
import com.google.android.material.checkbox.MaterialCheckBox
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.databinding.ListItemCheckBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * The callback receives the MaterialCheckBox itself, so callers can read or adjust the widget as
 * well as the new state.
 */
class CheckItemAdapter<T : CheckAdapterData>(
    model: T,
    private val callback: (MaterialCheckBox, Boolean) -> Unit
) : ItemAdapter<T>(model, R.layout.list_item_check) {

    // Only reacts while the check box is displayed, so rebinding does not toggle the model
    private fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (button.isShown) {
            // Inverts the stored flag instead of copying isChecked, so each visible change must
            // arrive exactly once for the model to match the box.
            model.isChecked = !model.isChecked
            callback(button as MaterialCheckBox, isChecked)
        }
    }

    override fun BaseViewHolder.bind() {
        val binding = ListItemCheckBinding.bind(itemView)
        bindCheckItem(
            binding = binding,
            text = model.text.resolveString(context),
            isChecked = model.isChecked,
            isEnabled = model.isEnabled,
            listener = ::onCheckedChanged
        )
    }

}
