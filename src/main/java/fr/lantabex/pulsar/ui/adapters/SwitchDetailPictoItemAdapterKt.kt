/*
 * Fills a switch row that has a picture and two texts, then sets its enabled look, checked state
 * and change listener.
 */
@file:JvmName("SwitchDetailPictoItemAdapterKt")

package fr.lantabex.pulsar.ui.adapters

import android.annotation.SuppressLint
import android.widget.CompoundButton
import fr.lantabex.pulsar.ui.databinding.ListItemSwitchDetailPictoBinding

@SuppressLint("SetTextI18n")
fun ListItemSwitchDetailPictoBinding.bindSwitchDetailPicto(text: String,
                                                           subtext: String,
                                                           isChecked: Boolean,
                                                           pictoRes: Int,
                                                           isEnabled: Boolean,
                                                           listener: CompoundButton.OnCheckedChangeListener) = with(root) {

    // The texts are crossed: the subtext goes into firstText and the main text into secondText.
    firstText.text = subtext
    secondText.text = text
    pictoImage.setImageResource(pictoRes)
    root.isEnabled = isEnabled
    // A disabled row stays visible but is dimmed to 70% opacity.
    root.alpha = if (isEnabled) 1f else 0.7f
    switchView.isEnabled = isEnabled
    // The checked state is set before this item's listener is attached, so binding does not call
    // this item's handler.
    switchView.setSafeChecked(isChecked)
    switchView.setOnCheckedChangeListener(listener)

}
