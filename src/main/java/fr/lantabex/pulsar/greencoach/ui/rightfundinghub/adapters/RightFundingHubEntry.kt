/*
 * Pairs a menu title and an optional subtitle, both string resources, with the funding source that
 * the entry opens.
 */
package fr.lantabex.pulsar.greencoach.ui.rightfundinghub.adapters

import androidx.annotation.StringRes
import fr.lantabex.pulsar.greencoach.adapters.GreenMenuAdapterData

data class RightFundingHubEntry(
    @StringRes override val title: Int,
    override val source: RightFundingSource,
    @StringRes override val subtitle: Int? = null
) : GreenMenuAdapterData
