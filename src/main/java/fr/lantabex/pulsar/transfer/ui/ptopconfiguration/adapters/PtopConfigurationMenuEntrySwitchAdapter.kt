/*
 * Binds the activation entry as a switch row whose checked state mirrors the model's isActivated
 * flag. A finished touch calls the callback and does not toggle the switch itself.
 */
package fr.lantabex.pulsar.transfer.ui.ptopconfiguration.adapters

import android.view.MotionEvent

import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.widget.SafeSwitch

internal class PtopConfigurationMenuEntrySwitchAdapter(
	model: Activate,
	private val callback: () -> Unit,
) : ItemAdapter<Activate>(
	model = model,
	layoutId = R.layout.h
) {

	override fun BaseViewHolder.bind() {
		// The non-null assertion throws if the inflated layout lacks this view.
		val ss = itemView.findViewById<SafeSwitch>(R.id.r)!!
		ss.text = model.title?.let { ss.context.getString(it) }
		ss.isChecked = model.isActivated
		// Touches are consumed so the switch state is only changed through the callback
		ss.setOnTouchListener { _, event ->
			if (event.action == MotionEvent.ACTION_UP) callback()
			true
		}
	}
}
