/*
 * Pairs a category's display name, as a StringFactory, with a drawable resource id.
 */
package fr.lantabex.pulsar.accounts.ui.transaction.details

import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class TransactionCategory(
    val name: StringFactory,
    @DrawableRes val id: Int
)
