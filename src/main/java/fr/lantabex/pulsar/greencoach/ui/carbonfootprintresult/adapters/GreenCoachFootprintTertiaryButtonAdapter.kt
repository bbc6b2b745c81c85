/*
 * Binds a tertiary button entry directly onto the item view without a binding class, setting its
 * label and its click callback.
 */
package fr.lantabex.pulsar.greencoach.ui.carbonfootprintresult.adapters

import android.widget.Button

import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class GreenCoachFootprintTertiaryButtonAdapter(
    model: GreenCoachCarbonFootprintEntry.ButtonTertiaryItem
) : ItemAdapter<GreenCoachCarbonFootprintEntry.ButtonTertiaryItem>(
    model,
    R.layout.y
) {

    override fun BaseViewHolder.bind() {
        // The cast needs the root view of R.layout.y to be a Button; any other view type throws
        // ClassCastException here.
        with(itemView as Button) {
            setText(model.label)
            setOnClickListener { model.callback() }
        }
    }
}
