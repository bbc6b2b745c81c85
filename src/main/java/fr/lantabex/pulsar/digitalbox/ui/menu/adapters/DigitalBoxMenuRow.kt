/*
 * Models the rows of the digital box menu as a sealed set of three row types: two label rows that
 * pair a title with an enabled flag and an optional container margin, and an error row. Because
 * the set is sealed, a when over DigitalBoxMenuRow can list every case without an else branch.
 */
package fr.lantabex.pulsar.digitalbox.ui.menu.adapters

import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.ui.adapters.ErrorAdapterData
import fr.lantabex.pulsar.ui.adapters.LabelAdapterData
import fr.lantabex.pulsar.ui.adapters.MarginItem

internal sealed interface DigitalBoxMenuRow {
    data class RibIban(
        override val title: StringFactory,
        override val isEnabled: Boolean = true,
        val containerMargin: MarginItem? = null,
    ) : LabelAdapterData, DigitalBoxMenuRow {

        /**
         * An empty margin when none was given, so the row keeps its layout margins.
         */
        override val margin get() = containerMargin ?: MarginItem()
    }

    data class DigitalBox(
        override val title: StringFactory,
        override val isEnabled: Boolean = true,
        val containerMargin: MarginItem? = null,
    ) : LabelAdapterData, DigitalBoxMenuRow {

        override val margin get() = containerMargin ?: MarginItem()
    }

    /**
     * The title defaults to the generic error string, so Error() can be built with no arguments.
     */
    data class Error(
        override val title: StringFactory = R.string.generic_error_title.fromResources(),
    ) : ErrorAdapterData, DigitalBoxMenuRow
}
