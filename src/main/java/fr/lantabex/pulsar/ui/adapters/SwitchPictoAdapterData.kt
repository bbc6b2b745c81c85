/*
 * Describes a switch row with a picture: its label, checked and enabled state, and drawable
 * resource id.
 */
package fr.lantabex.pulsar.ui.adapters

import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface SwitchPictoAdapterData {
    val text: StringFactory
    val isChecked: Boolean
    val isEnabled: Boolean
    @get:DrawableRes val pictoRes: Int
}
