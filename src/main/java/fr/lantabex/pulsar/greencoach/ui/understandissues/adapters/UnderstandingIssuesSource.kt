package fr.lantabex.pulsar.greencoach.ui.understandissues.adapters

import androidx.annotation.StringRes
import fr.lantabex.pulsar.greencoach.adapters.ActionType
import fr.lantabex.pulsar.greencoach.adapters.GreenMenuSourceData

/**
 * Source opened by an entry, in a web view unless another action type is given; label is the
 * event name tracked on click.
 */
data class UnderstandingIssuesSource(
    @StringRes
    override val title: Int,
    override val url: String,
    override val label: String,
    override val type: ActionType = ActionType.OPENWEBVIEW,
) : GreenMenuSourceData
