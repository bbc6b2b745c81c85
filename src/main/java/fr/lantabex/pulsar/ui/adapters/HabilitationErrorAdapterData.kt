/*
 * Habilitation error model where title, description and icon are all required, unlike
 * ErrorAdapterData.
 */
package fr.lantabex.pulsar.ui.adapters

import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface HabilitationErrorAdapterData {
    val title: StringFactory
    val description: StringFactory

    @get:DrawableRes
    val icon: Int
}
