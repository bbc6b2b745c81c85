/*
 * Describes the single placeholder row for an empty choice list: a resource title, no description
 * by default, and an optional drawable.
 */
package fr.lantabex.pulsar.documentsblue.ui.ribiban

import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.documentsblue.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.ui.adapters.ErrorAdapterData

data class EmptyMenuEntry(
    override val title: StringFactory = fromResources(R.string.j),
    override val description: StringFactory? = null,
    @DrawableRes val image: Int? = R.drawable.a,
) : RibIbanBlueChoiceRow, ErrorAdapterData {

    /**
     * Mirrors image, so passing image = null leaves the row without an icon.
     */
    override val icon: Int?
        get() = image
}
