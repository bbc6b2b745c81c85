/*
 * Defines the closed set of row types a benefit list can hold, and each item adapter here is typed
 * to one subtype. The interface is sealed, so an exhaustive `when` over rows must cover every
 * subtype. Most text rows hold StringFactory values that are resolved against a Context only at
 * bind time. Benefit, Link and VisaPicto hold raw strings.
 */
package fr.lantabex.pulsar.cards.ui.visabenefits.adapters

import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.ui.adapters.ErrorAdapterData

sealed interface CardVisaBenefitsListRow {
    data class Benefit(
        val image: String,
        val text: String,
        val link: String,
    ) : CardVisaBenefitsListRow

    data class Illustration(
        val illustration: Int
    ) : CardVisaBenefitsListRow

    data class Link(
        val title: StringFactory,
        val link: String
    ) : CardVisaBenefitsListRow

    data class MainTitle(
        val title: StringFactory,
    ) : CardVisaBenefitsListRow

    data class MentionText(
        val text: StringFactory,
    ) : CardVisaBenefitsListRow

    data class NumberedText(
        val number: Int,
        val text: StringFactory
    ) : CardVisaBenefitsListRow

    data class SubTitle(
        val text: StringFactory,
    ) : CardVisaBenefitsListRow

    data class Text(
        val text: StringFactory,
    ) : CardVisaBenefitsListRow

    data class VisaPicto(
        val pictoLink: String
    ) : CardVisaBenefitsListRow

    /**
     * Error also implements ErrorAdapterData, so it can feed shared error display code. With no
     * arguments it has a default resource title, no description and no icon.
     */
    data class Error(
        override val title: StringFactory = fromResources(R.string.B0),
        override val description: StringFactory? = null,
        val image: Int? = null,
    ) : CardVisaBenefitsListRow, ErrorAdapterData {
        /**
         * icon forwards image unchanged, so a null image means no icon.
         */
        override val icon: Int? get() = image
    }
}
