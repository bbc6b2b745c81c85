/*
 * Describes the link that a card opens: a string-resource title, a URL, an action type and a tag.
 */
package fr.lantabex.pulsar.greencoach.ui.orientmysavings.adapters

import androidx.annotation.StringRes
import fr.lantabex.pulsar.greencoach.adapters.ActionType
import fr.lantabex.pulsar.greencoach.adapters.GreenMenuSourceData

data class OrientMySavingsSource(
    @StringRes override val title: Int,
    override val url: String,
    val tag: String,
    override val type: ActionType,
) : GreenMenuSourceData {
    /**
     * The label that GreenMenuSourceData requires is the tag itself.
     */
    override val label: String
        get() = tag
}
