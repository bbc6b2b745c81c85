/*
 * Pairs a title with its content, both kept as StringFactory values rather than plain strings.
 */
package fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetailedinformation.adapter

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class DetailedInformationEntries(val title: StringFactory, val content: StringFactory)
