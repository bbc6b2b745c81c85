/*
 * Lists the mobile-payment subtitles, each constant holding the string resource id to display.
 */
package fr.lantabex.pulsar.cards.ui.model.mobpay

import androidx.annotation.StringRes
import fr.lantabex.pulsar.cards.ui.utils.StringResources

internal enum class MobPaySubtitle(@StringRes val value: Int) {
    SERVICE_ACTIVATED(StringResources.mobPayServiceActivated),
    ADD_CARD(StringResources.mobPayAddCard),
    CARD_ACTIVATED(StringResources.mobPayCardActivated)
}
