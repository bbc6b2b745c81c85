/*
 * Binds the shipping section of the card menu. Model flags decide whether the secret-code row, its
 * dividers and the info box are shown, and the two optional shipping texts are shown only when
 * present. Taps on the secret-code row go to onSecretCodeClicked, and the info box action goes to
 * onMoreInfoClicked.
 */
package fr.lantabex.pulsar.cards.ui.manage.menu.adapters

import androidx.core.view.isVisible
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardManageMenuSectionShippingInfoBinding
import fr.lantabex.pulsar.cards.ui.manage.menu.models.CardMenuEntry
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CardMenuShippingInfoAdapter(
    model: CardMenuEntry.ShippingInfo,
    private val onSecretCodeClicked: () -> Unit,
    private val onMoreInfoClicked: () -> Unit
) : ItemAdapter<CardMenuEntry.ShippingInfo>(model, R.layout.e0) {

    override fun BaseViewHolder.bind() {
        val binding = CardManageMenuSectionShippingInfoBinding.bind(this.itemView)

        // The row and both of its dividers read the same flag, so they always appear or disappear
        // together.
        binding.labelItem.root.isVisible = model.shouldDisplaySecretCode
        binding.labelItem.label.text = this.context.getString(R.string.H2)
        binding.cardShowSecretCodeDividerTop.isVisible = model.shouldDisplaySecretCode
        binding.cardShowSecretCodeDividerBottom.isVisible = model.shouldDisplaySecretCode
        // The listener is set whether or not the row is visible; a hidden row simply receives no
        // taps.
        binding.labelItem.root.setOnClickListener {
            onSecretCodeClicked()
        }

        binding.cardSecretInfoBox.isVisible = model.shouldDisplaySecretInfo
        // The action label always comes from a fixed string resource, not from the model.
        val info =
            this.context.getString(R.string.G3)
        binding.cardSecretInfoBox.setAction(info) {
            onMoreInfoClicked()
        }

        // The order date is optional. When it is null, the view is hidden and its text is cleared;
        // otherwise it is resolved against the context and turned into styled text.
        binding.cardShippingSubMessage.apply {
            val string = model.shippingOrderDate
            isVisible = string != null
            text = string?.resolveString(this.context)?.toSpanned()
        }

        // The shipping message follows the same rule as the order date: null hides the view and
        // clears the text, and otherwise the resolved text is shown as styled text.
        binding.cardShippingMessage.apply {
            val string = model.shippingMessage
            isVisible = string != null
            text = string?.resolveString(this.context)?.toSpanned()
        }
    }
}
