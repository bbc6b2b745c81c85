/*
 * Binds a promo tile in the transaction history list. Its three texts come from the contract. The
 * options icon is shown only when hasOptions is true, and the tile's click is handed to the
 * contract with a deep link handler.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.adapter

import android.app.Activity
import androidx.core.view.isVisible
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.TransactionListContractPromoBinding
import fr.lantabex.pulsar.accountssdk.ui.utils.applyCompoundDrawable
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.promo.ui.model.PromoDeepLink
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkNavigationProvider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

/**
 * Adapter for promo message.
 */
internal class TransactionContractPromoAdapter<T : PromoData>(
    model: T,
    private val activity: Activity,
    private val configuration: PulsarConfiguration,
    private val deepLinkNavigationProvider: DeepLinkNavigationProvider,
    private val onPromoClicked: () -> Unit,
    private val onOptionsClicked: (Promo.Contract) -> Unit
) : ItemAdapter<T>(model, R.layout.j1) {

    override fun BaseViewHolder.bind() {
        TransactionListContractPromoBinding.bind(itemView).run {
            actionText.setText(model.contract.tileTitle)
            titleText.setText(model.contract.tileDescription)
            subtitleText.setText(model.contract.tagTitle)
            subtitleText.applyCompoundDrawable()

            // Only the visibility follows hasOptions; the listener below is set in every case and
            // passes the contract to onOptionsClicked.
            iconView.isVisible = model.hasOptions

            iconView.setOnClickListener {
                onOptionsClicked(model.contract)
            }

            // The row root, the activity, a PromoDeepLink built from the configuration and
            // navigation provider, and onPromoClicked are all handed to the contract's click.
            model.contract.click(
                root,
                activity,
                PromoDeepLink(
                    configuration = configuration,
                    deepLinkNavigationProvider = deepLinkNavigationProvider,
                    null,
                    deepLinkFailCallback = {
                        context.makeToastFromRes(R.string.a7)
                    }
                ),
                onPromoClicked
            )
        }
    }
}
