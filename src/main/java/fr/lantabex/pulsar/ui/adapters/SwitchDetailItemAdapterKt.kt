/*
 * Fills a switch detail row and enables or disables the root and the switch together.
 */
@file:JvmName("SwitchDetailItemAdapterKt")

package fr.lantabex.pulsar.ui.adapters

import android.widget.CompoundButton
import fr.lantabex.pulsar.ui.databinding.ListItemSwitchDetailBinding

fun ListItemSwitchDetailBinding.bindSwitchDetail(
    text: String,
    subtext: String,
    isChecked: Boolean,
    isEnabled: Boolean = true,
    listener: CompoundButton.OnCheckedChangeListener? = null
) {
    // The roles are swapped: subtext goes to firstText and text to secondText.
    firstText.text = subtext
    secondText.text = text
    root.isEnabled = isEnabled
    root.alpha = if (isEnabled) 1f else 0.7f
    switchView.isEnabled = isEnabled
    // The new listener is attached only after this call, so it does not see this state change.
    switchView.setSafeChecked(isChecked)
    switchView.setOnCheckedChangeListener(listener)
}
