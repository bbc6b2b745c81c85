/*
 * Fills a switch row that also shows a picture, setting the label, image, opacity, checked state
 * and listener.
 */
@file:JvmName("SwitchPictoItemAdapterKt")

package fr.lantabex.pulsar.ui.adapters

import android.annotation.SuppressLint
import android.widget.CompoundButton
import fr.lantabex.pulsar.ui.databinding.ListItemSwitchPictoBinding

@SuppressLint("SetTextI18n")
fun ListItemSwitchPictoBinding.bindSwitchPicto(text: String,
                                               isChecked: Boolean,
                                               pictoRes: Int,
                                               isEnabled: Boolean,
                                               listener: CompoundButton.OnCheckedChangeListener) = with(root) {

    switchView.text = text
    pictoImage.setImageResource(pictoRes)
    root.isEnabled = isEnabled
    // Disabled means a 0.7 alpha on the whole row as well as a disabled switch.
    root.alpha = if (isEnabled) 1f else 0.7f
    switchView.isEnabled = isEnabled
    // The checked state goes in before the listener, so binding alone does not call this item's
    // handler.
    switchView.setSafeChecked(isChecked)
    switchView.setOnCheckedChangeListener(listener)

}
