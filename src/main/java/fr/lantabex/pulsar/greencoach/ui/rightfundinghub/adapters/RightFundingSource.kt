package fr.lantabex.pulsar.greencoach.ui.rightfundinghub.adapters

import androidx.annotation.StringRes
import fr.lantabex.pulsar.greencoach.adapters.ActionType
import fr.lantabex.pulsar.greencoach.adapters.GreenMenuSourceData

/**
 * The tag is tracked as an event name; type may stay null.
 */
data class RightFundingSource(
    @StringRes override val title: Int,
    override val url: String,
    override val tag: String,
    override val type: ActionType? = null
) : GreenMenuSourceData
