/*
 * Error row model: a title is required, while the description and icon default to null, meaning no
 * message and the ic_error fallback.
 */
package fr.lantabex.pulsar.ui.adapters

import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface ErrorAdapterData {
    val title: StringFactory
    val description: StringFactory? get() = null

    @get:DrawableRes
    val icon: Int?
        get() = null
}
