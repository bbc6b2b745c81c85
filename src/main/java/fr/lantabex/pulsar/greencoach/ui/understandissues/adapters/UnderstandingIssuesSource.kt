package fr.lantabex.pulsar.greencoach.ui.understandissues.adapters

import androidx.annotation.StringRes
import fr.lantabex.pulsar.greencoach.adapters.ActionType
import fr.lantabex.pulsar.greencoach.adapters.GreenMenuSourceData

/**
 * Source opened by an entry; type stays null unless an action type is given.
 */
data class UnderstandingIssuesSource(
    @StringRes
    override val title: Int,
    override val url: String,
    override val tag: String,
    override val type: ActionType? = null,
) : GreenMenuSourceData
