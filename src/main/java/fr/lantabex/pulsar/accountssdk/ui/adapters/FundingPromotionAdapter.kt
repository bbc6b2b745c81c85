/*
 * Binds a FundingPromotionData model into the native ad layout: resolved title text, description
 * and action from resource ids, with the caption hidden.
 */
package fr.lantabex.pulsar.accountssdk.ui.adapters

import androidx.core.view.isVisible
import fr.lantabex.pulsar.accountssdk.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.databinding.AdNativeBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class FundingPromotionAdapter<T : FundingPromotionData>(
    model: T,
    private val callback: () -> Unit,
) : ItemAdapter<T>(model, R.layout.ad_native) {

    override fun BaseViewHolder.bind() {
        val binding = AdNativeBinding.bind(itemView)

        with(binding) {
            title.text = model.title.resolveString(context)
            body.setText(model.description)
            // The caption stays hidden for promotions.
            caption.isVisible = false

            button.setText(model.action)

            // Both the button and the whole row invoke the same callback, so either tap triggers
            // the promotion's action.
            button.setOnClickListener {
                callback()
            }

            root.setOnClickListener {
                callback()
            }
        }
    }

}
