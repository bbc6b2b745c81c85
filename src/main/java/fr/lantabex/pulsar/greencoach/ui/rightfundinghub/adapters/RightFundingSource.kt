package fr.lantabex.pulsar.greencoach.ui.rightfundinghub.adapters

import androidx.annotation.StringRes
import fr.lantabex.pulsar.greencoach.adapters.ActionType
import fr.lantabex.pulsar.greencoach.adapters.GreenMenuSourceData

/**
 * The label is tracked as an event name; the source opens in a web view.
 */
data class RightFundingSource(
    @StringRes override val title: Int,
    override val url: String,
    override val label: String,
    override val type: ActionType = ActionType.OPENWEBVIEW
) : GreenMenuSourceData
