/*
 * Models each row of a savings-orientation menu as either a section title or a clickable card, and
 * each row also implements a shared green adapter contract.
 */
package fr.lantabex.pulsar.greencoach.ui.orientmysavings.adapters

import androidx.annotation.StringRes
import fr.lantabex.pulsar.greencoach.adapters.GreenMenuAdapterData
import fr.lantabex.pulsar.greencoach.adapters.GreenTitleAdapterData

sealed interface OrientMySavingsEntry {
    data class Title(
        val picto: Int,
        @StringRes override val title: Int,
    ) : OrientMySavingsEntry, GreenTitleAdapterData {

        /**
         * The title style is simply the picto value, so a change to picto also changes the style.
         */
        override val titleStyle: Int
            get() = picto
    }

    /**
     * The subtitle is optional and defaults to null when it is left out.
     */
    data class Card(
        @StringRes override val title: Int,
        override val source: OrientMySavingsSource,
        @StringRes override val subtitle: Int? = null,
    ) : OrientMySavingsEntry, GreenMenuAdapterData
}
