/*
 * Label detail model; icon defaults to ic_label_detail, and overriding it with null makes
 * bindLabelDetail hide the icon.
 */
package fr.lantabex.pulsar.ui.adapters

import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.R

interface LabelDetailAdapterData {
    val title: StringFactory
    val subtitle: StringFactory

    @get:DrawableRes
    val icon: Int?
        get() = R.drawable.ic_label_detail
    val isEnabled: Boolean
}
