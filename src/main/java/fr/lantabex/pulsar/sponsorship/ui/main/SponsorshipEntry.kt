/*
 * Defines the closed set of rows the sponsorship screen lists. Each variant except the shimmering
 * object also implements one shared adapter data interface: image, section, label or button. The
 * shimmering object carries no data.
 */
package fr.lantabex.pulsar.sponsorship.ui.main

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sponsorship.R
import fr.lantabex.pulsar.sponsorship.domain.model.OfferUiModel
import fr.lantabex.pulsar.ui.adapters.ButtonAdapterData
import fr.lantabex.pulsar.ui.adapters.ImageAdapterData
import fr.lantabex.pulsar.ui.adapters.LabelAdapterData
import fr.lantabex.pulsar.ui.adapters.MarginItem
import fr.lantabex.pulsar.ui.adapters.SectionAdapterData

sealed interface SponsorshipEntry {

    /**
     * The icon defaults to a drawable resource id when none is given.
     */
    @JvmInline
    value class Image(override val icon: Int = R.drawable.a) : SponsorshipEntry,
        ImageAdapterData

    /**
     * Title, Description and Information hold the same single field, so only their type tells them
     * apart.
     */
    @JvmInline
    value class Title(override val title: StringFactory) : SponsorshipEntry,
        SectionAdapterData

    @JvmInline
    value class Description(override val title: StringFactory) : SponsorshipEntry,
        SectionAdapterData

    @JvmInline
    value class Information(
        override val title: StringFactory
    ) : SponsorshipEntry,
        SectionAdapterData

    /**
     * A condition is enabled by default, and its margin is built from a dimension resource.
     */
    data class OfferCondition(
        override val title: StringFactory,
        override val isEnabled: Boolean = true,
        override val margin: MarginItem = MarginItem(
            R.dimen.a
        )
    ) : SponsorshipEntry,
        LabelAdapterData

    /**
     * Besides its label text, the row keeps the offer model it was built for.
     */
    data class Button(
        override val text: StringFactory,
        val sponsorshipOfferUiModel: OfferUiModel
    ) : SponsorshipEntry,
        ButtonAdapterData
    data object SponsorshipShimmering : SponsorshipEntry
}
