/*
 * Defines the closed set of row types the card management list shows: a section title, a card, an
 * unsubscribe button, a subscription advert, an add-first-card prompt and a loading-error row.
 * Because the interface is sealed, a `when` over it can cover every type exhaustively.
 */
package fr.lantabex.pulsar.cards.ui.manage.list.adapter

import androidx.annotation.StringRes
import fr.lantabex.pulsar.cards.ui.model.card.CardStatus
import fr.lantabex.pulsar.cards.ui.model.card.CardUiModel
import fr.lantabex.pulsar.sdk.domain.model.card.CardFormType
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.ui.adapters.ButtonAdapterData

internal sealed interface CardManageListModel {

    data class Title(@StringRes val title: Int?) : CardManageListModel

    data class Card(
            val productLabel: StringFactory,
            val holderName: String,
            val pan: String,
            val cardIconUrl: String,
            val cardId: String,
            val cardStatus: CardStatus,
            val cardFormType: CardFormType,
            val isExtended: Boolean,
            val isEcard: Boolean
    ) : CardManageListModel {
        /**
         * Maps a CardUiModel into the flat row fields, with the icon URL supplied by the caller.
         * The pan field holds card.lastPanNumbers(), and isEcard defaults to false.
         */
        constructor(
                card: CardUiModel,
                iconUrl: String,
                isExtended: Boolean,
                isEcard: Boolean = false
        ) : this(
                productLabel = card.productLabel.fromText,
                holderName = card.holder.holderName,
                pan = card.lastPanNumbers(),
                cardIconUrl = iconUrl,
                cardId = card.id,
                cardStatus = card.cardStatus,
                cardFormType = card.digitalCard.formType,
                isExtended = isExtended,
                isEcard = isEcard
        )
    }

    data class ECBUnsubscriptionButton(
            override val text: StringFactory
    ) : CardManageListModel, ButtonAdapterData

    data class ECBSubscription(
            @StringRes private val title: Int,
            @StringRes private val description: Int?,
            @StringRes private val buttonText: Int
    ) : CardManageListModel, AdServiceECBSubscriptionData {
        override fun getTitle(): Int = title
        override fun getDescription(): Int? = description
        override fun getButtonText(): Int = buttonText
    }

    data object ECBAddFirstCard : CardManageListModel

    data object ECBLoadingError : CardManageListModel
}
