/*
 * Closed set of row models for this list; each variant holds only what its adapter reads and, as a
 * data class, compares by value.
 */
package fr.lantabex.pulsar.login.ui.login.emv.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.SectionAdapterData

internal sealed interface LoginEmvListRow {

    /**
     * Title, TitleCentered and Text also implement SectionAdapterData by overriding its title.
     */
    data class Title(
        override val title: StringFactory
    ) : LoginEmvListRow, SectionAdapterData

    data class TitleCentered(
        override val title: StringFactory
    ) : LoginEmvListRow, SectionAdapterData

    data class Text(
        override var title: StringFactory
    ) : LoginEmvListRow, SectionAdapterData

    data class NumberedTextView(
        val number: Int,
        val text: StringFactory,
    ) : LoginEmvListRow

    /**
     * textToSpan must occur in the resolved text, or its adapter's setSpan call fails.
     */
    data class NumberedTextViewHighlighted(
        val number: Int,
        val text: StringFactory,
        val textToSpan: String
    ) : LoginEmvListRow

    data class Image(
        val image: Int
    ) : LoginEmvListRow

    data class ImagesExplanation(
        val startImage: Int,
        val endImage: Int
    ) : LoginEmvListRow
}
