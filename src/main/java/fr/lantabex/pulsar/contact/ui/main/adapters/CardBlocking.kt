/*
 * Resource ids for the card blocking menu entry; thanks to the defaults, a plain CardBlocking()
 * carries this module's title and picto.
 */
package fr.lantabex.pulsar.contact.ui.main.adapters

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.contact.R

data class CardBlocking(
    @StringRes val title: Int = R.string.contact_card_blocking,
    @DrawableRes val picto: Int = R.drawable.ic_card_blocking
) : ContactMenuEntry
