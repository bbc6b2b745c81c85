/*
 * Binds one card row of the card management list from a CardManageListModel.Card. It fills the
 * product label, holder name, pan and icon, and sends clicks on the card view to the given
 * callback. The status label is set last, in a second pass that can override its own first choice
 * when the card is extended.
 */
package fr.lantabex.pulsar.cards.ui.manage.list.adapter

import androidx.core.view.isVisible
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardManageListItemCardBinding
import fr.lantabex.pulsar.sdk.domain.model.card.CardFormType
import fr.lantabex.pulsar.sdk.domain.model.card.CardStatusCode
import fr.lantabex.pulsar.sdk.ui.utils.image.ImageLoader
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.getThemeColor
import fr.lantabex.pulsar.ui.utils.loadDrawable

internal class CardManageListCardAdapter(
        model: CardManageListModel.Card,
        private val imageLoader: ImageLoader,
        private val onClick: () -> Unit
) : ItemAdapter<CardManageListModel.Card>(
        model = model,
        layoutId = R.layout.S
) {

    override fun BaseViewHolder.bind() = with(CardManageListItemCardBinding.bind(this.itemView)) {
        dateText.text = model.productLabel.resolveString(itemView.context)
        titleText.text = model.holderName
        labelText.text = model.pan

        imageLoader.fromUrl(model.cardIconUrl)
                .withPlaceholder(itemView.context.loadDrawable(R.drawable.a))
                .into(iconImage)

        cardView.setOnClickListener { _ -> onClick() }
        bindCardStatus(this)
    }

    private fun bindCardStatus(binding: CardManageListItemCardBinding) = with(binding) {
        // A card counts as current and active only when its status code is ACTIVE and it is not a
        // loan card; only then is the status label hidden, so an ACTIVE loan card still shows its
        // label.
        val isCurrentActiveCard = model.cardStatus.statusCode == CardStatusCode.ACTIVE && model.cardFormType != CardFormType.LOAN_CARD
        cardStatus.isVisible = !isCurrentActiveCard
        val cardStatusText = if (model.cardFormType == CardFormType.LOAN_CARD)
            fromResources(R.string.e1) else model.cardStatus.statusLabel
        cardStatus.text = cardStatusText.resolveString(cardStatus.context)
        cardStatus.setTextColor(cardStatus.context.getThemeColor(model.cardStatus.textColor))

        // An extended card always shows the status label, with a fixed string and the primary text
        // colour. The count view takes the visibility the label had just before, so it appears
        // only when the card is not current and active.
        if (model.isExtended) {
            cardStatusCount.isVisible = cardStatus.isVisible
            cardStatus.isVisible = true
            cardStatus.text = fromResources(R.string.X0).resolveString(cardStatus.context)
            cardStatus.setTextColor(cardStatus.context.getThemeColor(android.R.attr.textColorPrimary))
        }
    }
}
