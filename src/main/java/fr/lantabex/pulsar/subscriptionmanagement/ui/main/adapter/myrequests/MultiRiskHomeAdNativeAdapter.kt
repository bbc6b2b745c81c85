/*
 * Binds a fixed native-ad tile to the ad_native layout. Its title, body, caption and button texts
 * all come from string resources, not from the model, and a tap on the button runs the callback
 * given at construction.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.main.adapter.myrequests

import android.view.View
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.ui.databinding.AdNativeBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

class MultiRiskHomeAdNativeAdapter internal constructor(
    model: PurchaseEntry.MultiRiskHomeAdNative,
    private val onActionClicked: () -> Unit
) : ItemAdapter<PurchaseEntry.MultiRiskHomeAdNative>(
    model = model,
    layoutId = R.layout.ad_native
) {

    override fun BaseViewHolder.bind() {
        with(AdNativeBinding.bind(itemView)) {
            this.caption.setText(R.string.multi_risk_home_ad_third_text)
            this.body.setText(R.string.multi_risk_home_ad_second_text)
            this.button.setText(R.string.multi_risk_home_ad_button)
            // Only the button is clickable; the rest of the tile has no listener here.
            this.button.setOnClickListener(::onClick)
            this.title.setText(R.string.multi_risk_home_ad_first_text)
        }
    }

    private fun onClick(@Suppress("UNUSED_PARAMETER") view: View) {
        onActionClicked()
    }
}
