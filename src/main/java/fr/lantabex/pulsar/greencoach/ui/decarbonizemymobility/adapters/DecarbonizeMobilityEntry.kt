/*
 * Defines the three kinds of row the mobility hub list can hold and fits each one to a shared
 * adapter data interface. Because the interface is sealed, a when over its rows needs only the
 * Title, Card and AdItem cases. Title and AdItem keep some resource ids private and expose them
 * through overriding getters under the interface's names.
 */
package fr.lantabex.pulsar.greencoach.ui.decarbonizemymobility.adapters

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.greencoach.adapters.AdItemData
import fr.lantabex.pulsar.greencoach.adapters.GreenMenuAdapterData
import fr.lantabex.pulsar.greencoach.adapters.GreenTitleAdapterData

sealed interface DecarbonizeMobilityEntry {
    data class Title(
        @DrawableRes private val picto: Int,
        @StringRes override val title: Int
    ) : DecarbonizeMobilityEntry, GreenTitleAdapterData {
        override val titleStyle: Int
            get() = picto
    }

    /**
     * Card is the only entry with a source, whose ActionType tells cards apart, and its subtitle
     * stays null unless one is given.
     */
    data class Card(
        @StringRes override val title: Int,
        override val source: DecarbonizeMobilitySource,
        @StringRes override val subtitle: Int? = null
    ) : DecarbonizeMobilityEntry, GreenMenuAdapterData

    data class AdItem(
        @DrawableRes private val image: Int,
        @StringRes override val title: Int?,
        @StringRes override val description: Int,
        @StringRes private val clickableText: Int
    ) : DecarbonizeMobilityEntry, AdItemData {
        /**
         * These getters only return private constructor ids, so AdItem's equals and copy still
         * work on image and clickableText.
         */
        override val buttonText: Int
            get() = clickableText

        override val imageRes: Int
            get() = image
    }
}
