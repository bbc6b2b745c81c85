/*
 * Text-with-icon message contract; CommonGenericMessageAdapter loads iconRes as a drawable.
 */
package fr.lantabex.pulsar.coach.ui.common.adapter

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface GenericMessage {

    val text: StringFactory
    val iconRes: Int
}
