/*
 * Data for a badged picto row: a drawable, text resolved at bind time, and the badge count.
 */
package fr.lantabex.pulsar.ui.adapters

import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal interface LabelPictoBadgeAdapterData {

    @get:DrawableRes
    val pictoRes: Int

    val text: StringFactory

    val notificationCount: Int

}
