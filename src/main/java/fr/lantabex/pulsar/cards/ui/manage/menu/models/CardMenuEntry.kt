/*
 * Models each kind of row in a card management menu as one case of a sealed interface, so code
 * that builds or shows the menu can branch over a closed set of variants. Most cases are data
 * classes, so two entries with the same fields compare equal and copy() can change one flag.
 * ContactInfo is a single object with no fields. AccountInfo reads through to a wrapped account
 * event, and the unsubscription button also serves as ButtonAdapterData.
 */
package fr.lantabex.pulsar.cards.ui.manage.menu.models

import fr.lantabex.pulsar.cards.ui.manage.list.adapter.CardManageListModel
import fr.lantabex.pulsar.cards.ui.model.card.CardMenuItemActionLabel
import fr.lantabex.pulsar.cards.ui.model.card.CardMenuItemActionPicto
import fr.lantabex.pulsar.cards.ui.model.card.CardMenuItemActionSwitch
import fr.lantabex.pulsar.sdk.dispatcher.events.AccountTileEvent
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.ButtonAdapterData

internal sealed interface CardMenuEntry {

    /**
     * Keeps the event object and reads label, number and owner name from it on each access, so
     * these getters return whatever that object holds at the time. Unlike most cases this is not a
     * data class, so two AccountInfo entries are equal only when they are the same instance.
     */
    class AccountInfo(val accountInfo: AccountTileEvent.AccountInfo) : CardMenuEntry {
        val accountLabel get() = accountInfo.label
        val accountNumber get() = accountInfo.number
        val accountDescription get() = accountInfo.ownerName
    }

    /**
     * As a value class it wraps only the StringFactory, and that single value also fills
     * ButtonAdapterData's text property.
     */
    @JvmInline
    value class EcbUnsuscriptionButton(override val text: StringFactory) : CardMenuEntry,
        ButtonAdapterData

    data class DigitalSection(
        val digitalSectionType: CardMenuDigitalSectionType,
        val digitalInfoActionEnabled: Boolean = true,
        val digitalCardRealTimeActivation: Boolean = false,
    ) : CardMenuEntry

    data class EcbSubscription(val subscriptionText: CardManageListModel.ECBSubscription) :
        CardMenuEntry

    data object ContactInfo : CardMenuEntry

    data class AttachedCard(val card: CardManageListModel.Card) : CardMenuEntry

    /**
     * Every field has a default, so BlockedInfo() is a valid entry with all flags false and no
     * message or description.
     */
    data class BlockedInfo(
        val isSuspended: Boolean = false,
        val isFraudDeclarationAvailable: Boolean = false,
        val isThirdParty: Boolean = false,
        val isBlockedByAdvisor: Boolean = false,
        val showAdvisorMessage: Boolean = false,
        val showCallAdvisor: Boolean = false,
        val canNewCardBeOrdered: Boolean = false,
        val hasLinkedCard: Boolean = false,
        val blockedMessage: StringFactory? = null,
        val blockedDescription: StringFactory? = null,
    ) : CardMenuEntry

    data class SectionHeader(val title: Int, val subtitle: StringFactory? = null) : CardMenuEntry

    data class ListItemSwitch(
        val actionSwitch: CardMenuItemActionSwitch,
        val isActivated: Boolean,
        val isEnabled: Boolean,
    ) : CardMenuEntry

    data class ListItemLabel(
        val actionLabel: CardMenuItemActionLabel,
        val enabled: Boolean = true,
    ) : CardMenuEntry

    /**
     * actionDetails is taken as given; nothing here requires it to be non-empty.
     */
    data class ListItemLabelDetailPicto(
        val actionLabel: CardMenuItemActionLabel,
        val actionPicto: CardMenuItemActionPicto,
        val actionDetails: List<Int>,
        val enabled: Boolean = true,
    ) : CardMenuEntry

    data class ListItemLabelPicto(
        val actionLabel: CardMenuItemActionLabel,
        val actionPicto: CardMenuItemActionPicto,
        val enabled: Boolean = true,
    ) : CardMenuEntry

    data class LimitedInfo(
        val isInAlert: Boolean,
        val isWaiting: Boolean = false,
    ) : CardMenuEntry

    data class ListItemLabelTertiary(
        val actionLabel: CardMenuItemActionLabel,
        val enabled: Boolean = true,
    ) : CardMenuEntry

    data class ShippingInfo(
        val isShippingOrder: Boolean,
        val shouldDisplaySecretCode: Boolean,
        val shouldDisplaySecretInfo: Boolean,
        val shippingOrderDate: StringFactory?,
        val shippingMessage: StringFactory?,
    ) : CardMenuEntry

    data class RemotePayment(
        val isActivated: Boolean,
        val isEnabled: Boolean,
    ) : CardMenuEntry
}
