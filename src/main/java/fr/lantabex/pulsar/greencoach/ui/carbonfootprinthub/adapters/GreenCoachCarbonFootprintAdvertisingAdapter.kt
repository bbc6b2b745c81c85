/*
 * Binds an AdemeSimulator hub entry into a card row built from layout R.layout.d.
 */
package fr.lantabex.pulsar.greencoach.ui.carbonfootprinthub.adapters

import android.view.View
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.ui.databinding.AdServiceBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.widget.bind

internal class GreenCoachCarbonFootprintAdvertisingAdapter(model: AdemeSimulator) :
    ItemAdapter<AdemeSimulator>(model, R.layout.d) {

    /**
     * The subtitle text, paired with the callback, goes in as the action, and a click on the
     * card's root runs that same callback.
     */
    override fun BaseViewHolder.bind() {
        val binding = AdServiceBinding.bind(itemView)
        binding
            .bind(
                model.picto,
                context.getString(model.title),
                action = context.getString(model.subtitle) to model.callback
            )
            .root
            .setOnClickListener(::onAdvertisementClick)
    }

    /**
     * The view parameter is unused; it only gives the method the View.OnClickListener shape needed
     * for the method reference.
     */
    private fun onAdvertisementClick(view: View) {
        model.callback.invoke()
    }
}
