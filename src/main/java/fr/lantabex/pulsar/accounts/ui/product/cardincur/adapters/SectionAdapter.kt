/*
 * Shows a section header row in the card detail list by resolving the section's title against the
 * view's context and putting it into one text view.
 */
package fr.lantabex.pulsar.accounts.ui.product.cardincur.adapters

import android.widget.TextView
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.product.cardincur.CardIncurDetailRow
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class SectionAdapter(model: CardIncurDetailRow.Section) :
  ItemAdapter<CardIncurDetailRow.Section>(model, R.layout.r1) {

  override fun BaseViewHolder.bind() {
    // The ?. call skips the assignment when the inflated view has no view with this id, so binding
    // does not throw.
    itemView.findViewById<TextView>(R.id.m4)?.text =
      model.title.resolveString(context)
  }
}
