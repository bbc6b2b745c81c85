/*
 * Closed set of row kinds for the actuality list: news items that carry a source, ad items that
 * also meet AdItemData, and one options row holding the selected account label. Because the
 * interface is sealed, a when over entries can be exhaustive.
 */
package fr.lantabex.pulsar.greencoach.ui.actuality.adapters

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.greencoach.adapters.AdItemData
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

sealed interface ActualityEntry {
    data class ActualityItem(
        val title: Int,
        val text: StringFactory,
        val picto: Int,
        val hasTrailingPicto: Boolean,
        val source : ActualitySource,
    ) : ActualityEntry
    data class AdItem(
        @DrawableRes
        override val imageRes: Int,
        @StringRes override val title: Int?,
        @StringRes override val description: Int,
        @StringRes
        override val buttonText: Int,
    ) : ActualityEntry, AdItemData
    data class Options(val selectedAccount: StringFactory) : ActualityEntry
}
