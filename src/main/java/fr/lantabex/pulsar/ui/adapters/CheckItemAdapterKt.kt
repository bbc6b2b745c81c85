/*
 * Pushes text, enabled state and checked state into a check row, dimming the whole row to 0.7
 * alpha when disabled.
 */
package fr.lantabex.pulsar.ui.adapters

import android.widget.CompoundButton
import fr.lantabex.pulsar.ui.databinding.ListItemCheckBinding

fun bindCheckItem(
    binding: ListItemCheckBinding,
    text: String,
    isChecked: Boolean,
    isEnabled: Boolean,
    listener: CompoundButton.OnCheckedChangeListener
) {
    binding.checkBox.text = text

    binding.root.isEnabled = isEnabled
    binding.root.alpha = if (isEnabled) 1F else 0.7F

    binding.checkBox.isEnabled = isEnabled
    // The listener is removed before isChecked is set, so this change made by code does not fire
    // the old or the new listener.
    binding.checkBox.setOnCheckedChangeListener(null)
    binding.checkBox.isChecked = isChecked
    binding.checkBox.setOnCheckedChangeListener(listener)
}
