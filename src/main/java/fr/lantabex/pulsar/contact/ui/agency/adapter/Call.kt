/*
 * Agency menu entry that also serves as LabelDetailPictoAdapterData. It maps its private subtext
 * and picture resource onto the interface's subtitle and icon.
 */
package fr.lantabex.pulsar.contact.ui.agency.adapter

import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.adapters.LabelDetailPictoAdapterData

internal data class Call(
    override val text: StringFactory,
    private val subtext: StringFactory,
    @DrawableRes private val pictoRes: Int = R.drawable.picto_picto_drawable_telephone_48x48,
) : AgencyMenuEntry, LabelDetailPictoAdapterData {
    /**
     * Returns pictoRes as it is, which is the telephone drawable unless the caller passes another.
     */
    override val icon: Int
        @DrawableRes get() = pictoRes
    override val subtitle: StringFactory
        get() = subtext
}
