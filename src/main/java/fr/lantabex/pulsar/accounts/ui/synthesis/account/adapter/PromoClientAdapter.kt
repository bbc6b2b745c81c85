/*
 * Binds a client promo tile. The picture is loaded from its URL through an injected image loader
 * and the title is set. Tapping the tile or the options button passes the promo to the matching
 * callback, and the options button appears only when the row allows it.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter

import androidx.core.view.isVisible
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AccountListItemPromoClientBinding
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSynthesisRow
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class PromoClientAdapter(
    model: AccountSynthesisRow.PromoClient,
    private val onPromoClicked: (promo: Promo.Client) -> Unit,
    private val onOptionsClicked: (promo: Promo.Client) -> Unit
) : ItemAdapter<AccountSynthesisRow.PromoClient>(model, R.layout.account_list_item_promo_client), KoinComponent {

    /**
     * Koin resolves this lazily on first use, which is the first bind that has a picture URL.
     */
    private val imageLoader: ImageLoader by inject()

    override fun BaseViewHolder.bind() {
        with(AccountListItemPromoClientBinding.bind(itemView)) {
            // With no URL the view is hidden and no load is started.
            illustration.isVisible = model.promo.tilePictoUrl != null
            model.promo.tilePictoUrl?.let { illustrationUrl ->
                imageLoader.fromUrl(illustrationUrl)
                    .into(illustration)
            }
            text.text = model.promo.titleTile

            root.setOnClickListener { onPromoClicked(model.promo) }
            options.isVisible = model.canDisplayOptions
            options.setOnClickListener { onOptionsClicked(model.promo) }
        }
    }
}
