/*
 * Contract giving error rows a title the generic error adapter can display.
 */
package fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetailedinformation.adapter

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface CoreMandateErrorItem {
    val title: StringFactory
}
