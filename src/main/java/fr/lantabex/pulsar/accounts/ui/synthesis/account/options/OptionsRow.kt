/*
 * Rows for the options screen. Because the interface is sealed, the activity's when can match
 * every kind of row.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account.options

import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.LabelPictoAdapterData
import fr.lantabex.pulsar.ui.adapters.SectionAdapterData

sealed interface OptionsRow {
    /**
     * Carries its ActionType alongside the label and icon data that the picto adapter reads.
     */
    data class Action(
        val action: ActionType,
        override val text: StringFactory,
        @DrawableRes override val pictoRes: Int
    ): OptionsRow, LabelPictoAdapterData

    /**
     * This row wraps only a title, so it is kept as an inline value class.
     */
    @JvmInline
    value class Section(
        override val title: StringFactory
    ): SectionAdapterData, OptionsRow
}
