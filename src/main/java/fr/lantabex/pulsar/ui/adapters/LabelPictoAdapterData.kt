/*
 * Data a picto row needs: a drawable resource and text resolved at bind time.
 */
package fr.lantabex.pulsar.ui.adapters

import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal interface LabelPictoAdapterData {

    @get:DrawableRes
    val pictoRes: Int

    val text: StringFactory

}
