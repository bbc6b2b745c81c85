/*
 * Binds one card row of the incur list. It shows the card visual fetched by URL when a visual id
 * exists, and the card-type icon otherwise. It then fills the row's text views from the model and
 * makes a row click forward to the owner's callback only when details are enabled. The two helpers
 * come from Koin, so both must be registered before any row is bound.
 */
package fr.lantabex.pulsar.accounts.ui.incur.adapter

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.CardIncurDetailItemBinding
import fr.lantabex.pulsar.accounts.ui.incur.CardIncurUIModel
import fr.lantabex.pulsar.accountssdk.utils.extension.setAmount
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.sdk.utils.url.CardVisualHelper
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.loadDrawable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class CardIncurAdapter(
    model: CardIncurUIModel.IncurUIModel,
    private val onClickAction: () -> Unit
) : ItemAdapter<CardIncurUIModel.IncurUIModel>(model, R.layout.i0), KoinComponent {

    /**
     * Resolved lazily through Koin on first access. A missing definition fails inside bind, not at
     * construction.
     */
    private val imageLoader: ImageLoader by inject()
    private val cardVisualHelper: CardVisualHelper by inject()

    override fun BaseViewHolder.bind() {
        val binding = CardIncurDetailItemBinding.bind(itemView)
        val imageUrl = model.cardVisual.visualId
        // The card-type icon serves two roles: the error image when the URL load fails, and the
        // direct image when there is no visual id.
        val defaultBackground =
            context.loadDrawable(model.cardVisual.cardType.icon)

        // A null visualId skips the URL load entirely.
        if (imageUrl != null) {
            imageLoader
                .fromUrl(cardVisualHelper.getMiniVisualUrl(imageUrl))
                .withPlaceholder(context.loadDrawable(R.drawable.b))
                .withError(defaultBackground)
                .into(binding.cardIcon)
        } else {
            binding.cardIcon.setImageDrawable(defaultBackground)
        }

        binding.amountText.text = model.cardNumber.resolveString(context)
        binding.dateText.setText(model.cardLabel)
        binding.statusText.setText(model.cardOwner)

        binding.cardIncurDetailItemSubtitle.setAmount(model.cardBalance)
        binding.labelText.text = model.date.resolveString(context)

        binding.root.setOnClickListener {
            // The flag is read at click time, not at bind time, so a row with details disabled
            // still takes clicks but ignores them.
            if (model.areDetailsEnabled) {
                onClickAction.invoke()
            }
        }
    }
}
