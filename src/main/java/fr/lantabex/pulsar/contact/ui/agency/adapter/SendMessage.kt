/*
 * Agency menu entry for sending a message, exposed as LabelPictoAdapterData. Its label comes from
 * a resource id and its picture defaults to the messaging drawable, so it needs no arguments.
 */
package fr.lantabex.pulsar.contact.ui.agency.adapter

import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.ui.adapters.LabelPictoAdapterData

internal data class SendMessage(
    override val text: StringFactory = R.string.contact_send_message.fromResources(),
    @DrawableRes override val pictoRes: Int = R.drawable.picto_picto_drawable_messagerie_48x48,
) : AgencyMenuEntry, LabelPictoAdapterData
