package fr.lantabex.pulsar.accounts.ui.product.account.specifications

import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * The entries of an account's specifications list: section and sub-section headings, a title with
 * its text, and a labelled value that can be blurred.
 */
sealed interface AccountSpecificationItem {
    data class Section(@StringRes val titleRes: Int) : AccountSpecificationItem

    data class SubSection(@StringRes val titleRes: Int) : AccountSpecificationItem

    data class Content(val title: StringFactory, val subtitle: StringFactory) : AccountSpecificationItem

    data class SensitiveContent(val label: StringFactory, val value: String) : AccountSpecificationItem
}
