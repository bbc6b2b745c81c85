/*
 * Binds a payment-card row. It loads the card visual, fills the owner, number, label, incurred
 * amount, sync error and loader views, and reports clicks by card id. ImageLoader and
 * CardVisualHelper come from Koin and are resolved lazily on their first use inside bind. The
 * corner shape is rebuilt on each bind from hasCardBelow, so stacked cards meet with square edges
 * and only the last card of a group gets rounded bottom corners.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter

import androidx.core.view.isVisible
import com.google.android.material.shape.CornerFamily
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AccountListItemCardBinding
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSynthesisRow
import fr.lantabex.pulsar.accountssdk.utils.extension.setAmount
import fr.lantabex.pulsar.accountssdk.utils.extension.setFactoryText
import fr.lantabex.pulsar.accountssdk.utils.extension.setTextOrGone
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.sdk.utils.url.CardVisualHelper
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.loadDrawable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class CardAdapter(
        model: AccountSynthesisRow.Card,
        private val cardClicked: (id: String) -> Unit = {}
) : ItemAdapter<AccountSynthesisRow.Card>(model, R.layout.h), KoinComponent {

    // These are injected through KoinComponent, so a Koin definition for each type must exist
    // before the first bind.
    private val imageLoader: ImageLoader by inject()
    private val cardVisualHelper: CardVisualHelper by inject()

    override fun BaseViewHolder.bind() {
        with(AccountListItemCardBinding.bind(itemView)) {
            val visualUrl = model.cardVisual.visualId
            // The card type's icon serves two fallback roles. It is shown directly when there is
            // no visual id, and it is the error image when the URL load fails.
            val placeholderDrawable = context.loadDrawable(model.cardVisual.cardType.icon)
            if (visualUrl != null) {
                // The visual id becomes a mini-visual URL, and drawable b shows while the image
                // loads.
                imageLoader.fromUrl(cardVisualHelper.getMiniVisualUrl(visualUrl))
                        .withPlaceholder(context.loadDrawable(R.drawable.b))
                        .withError(placeholderDrawable)
                        .into(cardIcon)
            } else {
                cardIcon.setImageDrawable(placeholderDrawable)
            }
            cardOwner.setTextOrGone(model.owner)
            cardNumber.setFactoryText(model.number)
            cardLabel.setFactoryText(model.label)
            cardIncurAmount.setAmount(model.incur)
            cardSyncError.setFactoryText(model.syncError)
            cardLoader.isVisible = model.loader
            root.setOnClickListener { cardClicked(model.id) }
            // The card id is also stored as the root view's tag, alongside its use in the click
            // callback.
            root.tag = model.id

            // All corners are reset to square first, so a reused view that was a group end loses
            // its rounded bottom.
            val shapeModelBuilder = card.shapeAppearanceModel.toBuilder()
                    .setAllCorners(CornerFamily.ROUNDED, 0f)
            // Bottom corners are rounded only when the card is the group end.
            if (!model.hasCardBelow) {
                val dimen = context.resources.getDimension(R.dimen.b)
                shapeModelBuilder.setBottomLeftCorner(CornerFamily.ROUNDED, dimen)
                shapeModelBuilder.setBottomRightCorner(CornerFamily.ROUNDED, dimen)
            }
            card.shapeAppearanceModel = shapeModelBuilder.build()
        }
    }
}
