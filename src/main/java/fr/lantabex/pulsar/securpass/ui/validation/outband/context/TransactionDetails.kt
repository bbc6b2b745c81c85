/*
 * Models each row a transaction details list can show: a title, a label and value text, a label
 * and value infobox, a drawable illustration, or an icon that carries no data.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.context

import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Represents out band transaction details
 */
sealed interface TransactionDetails {
    data class Title(val title: StringFactory) : TransactionDetails

    data class Text(val label: StringFactory, val value: StringFactory) : TransactionDetails

    /**
     * Has the same fields as Text, so only the type decides which row style is used.
     */
    data class Infobox(val label: StringFactory, val value: StringFactory) : TransactionDetails

    /**
     * A value class that wraps just one drawable resource id.
     */
    @JvmInline
    value class Illustration(@DrawableRes val illustration: Int) : TransactionDetails

    data object Icon : TransactionDetails
}
