/*
 * Model for a switch detail row that also carries a picture resource id.
 */
package fr.lantabex.pulsar.ui.adapters

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface SwitchDetailPictoAdapterData {
    val pictoRes: Int
    val subtext: StringFactory
    val text: StringFactory
    val isChecked: Boolean
    val isEnabled: Boolean
}
