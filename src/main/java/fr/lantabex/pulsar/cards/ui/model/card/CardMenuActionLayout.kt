/*
 * Pairs each kind of card menu action row with the layout resource id used to display it;
 * layoutResId is the only data each entry holds.
 */
package fr.lantabex.pulsar.cards.ui.model.card

import androidx.annotation.LayoutRes
import fr.lantabex.pulsar.cards.R

internal enum class CardMenuActionLayout(@LayoutRes val layoutResId: Int) {
    LIST_ITEM_LABEL(R.layout.z0),
    LIST_ITEM_LABEL_PICTO(R.layout.B0),
    LIST_ITEM_LABEL_DETAIL_PICTO(R.layout.A0),
    REMOTE_PAYMENT(R.layout.P),
    LIST_ITEM_SWITCH(R.layout.C0),
    SERVICE_DETAILS(R.layout.Q),
    INSURANCE(R.layout.O),
    DIGITAL_CARD_VISUALIZATION(R.layout.Y)
}
