/*
 * Label detail model with a required icon and an optional tint, matching bindLabelDetail's iconRes
 * and iconTint parameters.
 */
package fr.lantabex.pulsar.ui.adapters

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface LabelDetailPictoAdapterData {
    val text: StringFactory
    val subtitle: StringFactory
    @get:DrawableRes
    val icon: Int
    @get:ColorInt
    val iconTint: Int? get() = null
}
