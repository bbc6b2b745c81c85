/*
 * Sets a switch row's label, enabled look, checked state and change listener in one call.
 */
@file:JvmName("SwitchItemAdapterKt")

package fr.lantabex.pulsar.ui.adapters

import android.annotation.SuppressLint
import android.widget.CompoundButton
import fr.lantabex.pulsar.ui.databinding.ListItemSwitchBinding

@SuppressLint("SetTextI18n")
fun ListItemSwitchBinding.bindSwitch(text: String,
                                     isChecked: Boolean,
                                     isEnabled: Boolean,
                                     listener: CompoundButton.OnCheckedChangeListener) = with(root) {

    switchView.text = text
    root.isEnabled = isEnabled
    // Disabled rows are dimmed to 0.7 alpha, not hidden.
    root.alpha = if (isEnabled) 1f else 0.7f
    switchView.isEnabled = isEnabled
    // The checked state goes in before the listener, so this item's handler does not fire during
    // binding.
    switchView.setSafeChecked(isChecked)
    switchView.setOnCheckedChangeListener(listener)

}
