/*
 * Holds the ActionType of a mobility hub card, with title, url and tag all optional, and exposes
 * the private tag as label.
 */
package fr.lantabex.pulsar.greencoach.ui.decarbonizemymobility.adapters

import fr.lantabex.pulsar.greencoach.adapters.ActionType
import fr.lantabex.pulsar.greencoach.adapters.GreenMenuSourceData

data class DecarbonizeMobilitySource(
    override val type: ActionType,
    override val title: Int? = null,
    override val url: String = "",
    private val tag: String = ""
) : GreenMenuSourceData {
    override val label: String
        get() = tag
}
