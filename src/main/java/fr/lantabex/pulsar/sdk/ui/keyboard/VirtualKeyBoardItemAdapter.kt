/*
 * Binds one key string to a TextView cell and supplies the digit set for the keyboard. On bind,
 * the cell shows its key and gets a click listener that vibrates first when haptics are on, then
 * hands the key to the caller's onClick.
 */
package fr.lantabex.pulsar.sdk.ui.keyboard

import android.view.View
import android.widget.TextView

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks

import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.utils.haptic.HapticView
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class VirtualKeyBoardItemAdapter(
    keyItem: String,
    private val isHapticFeedbackEnabled: Boolean,
    private val hapticView: HapticView,
    private val onClick: (String) -> Unit
) : ItemAdapter<String>(keyItem, R.layout.item_virtual_keyboard) {

    companion object {
        val digitKeys = listOf(
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "0"
        )

        /**
         * Each read returns a new random order of the ten digits, so two reads can differ;
         * digitKeys itself stays in order.
         */
        val keys: List<String>
            get() = digitKeys.run {
                shuffled()
            }
    }

    override fun BaseViewHolder.bind() {
        val textView = itemView as TextView
        with(textView) {
            text = model
            InstrumentationCallbacks.C(this, View.OnClickListener {
                if (isHapticFeedbackEnabled) {
                    hapticView.vibrateClick()
                }
                onClick(model)
            })
        }
    }

}
