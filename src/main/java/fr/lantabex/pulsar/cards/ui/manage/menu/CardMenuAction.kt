/*
 * Models the entries of a card management menu as data classes implementing one interface, each
 * carrying the label, picto, detail or switch content its layout needs, plus a shared featured
 * flag.
 */
package fr.lantabex.pulsar.cards.ui.manage.menu

import fr.lantabex.pulsar.cards.ui.model.card.CardMenuItemActionLabel
import fr.lantabex.pulsar.cards.ui.model.card.CardMenuItemActionPicto
import fr.lantabex.pulsar.cards.ui.model.card.CardMenuItemActionSwitch

/**
 * The interface is not sealed, so a `when` over its variants needs an `else` branch.
 */
interface CardMenuAction {
    /**
     * Every variant must supply this flag; none defaults it.
     */
    val isFeatured: Boolean

    /**
     * Unlike the other variants, this one carries an untyped detail list.
     */
    data class ListItemLabelDetailPicto(
        val actionLabel: CardMenuItemActionLabel,
        val actionPicto: CardMenuItemActionPicto,
        val actionDetails: List<Any>,
        override val isFeatured: Boolean,
        val enabled: Boolean = true
    ) : CardMenuAction
    data class ListItemLabelPicto(
        val actionLabel: CardMenuItemActionLabel,
        val actionPicto: CardMenuItemActionPicto,
        override val isFeatured: Boolean,
        val enabled: Boolean = true
    ) : CardMenuAction
    data class ListItemLabel(
        val actionLabel: CardMenuItemActionLabel,
        override val isFeatured: Boolean,
        val enabled: Boolean = true
    ) : CardMenuAction
    data class ListItemSwitch(
        val actionSwitch: CardMenuItemActionSwitch,
        override val isFeatured: Boolean,
        val isActivated: Boolean,
        val isEnabled: Boolean
    ) : CardMenuAction
    /**
     * Unlike the other label variants, `enabled` has no default here.
     */
    data class ListItemLabelTertiary(
        val actionLabel: CardMenuItemActionLabel,
        override val isFeatured: Boolean,
        val enabled: Boolean
    ) : CardMenuAction
    /**
     * Holds only state flags, with no label or picto.
     */
    data class RemotePayment(
        override val isFeatured: Boolean,
        val isActivated: Boolean,
        val isEnabled: Boolean
    ) : CardMenuAction
}
