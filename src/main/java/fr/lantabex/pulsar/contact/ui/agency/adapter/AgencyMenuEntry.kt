package fr.lantabex.pulsar.contact.ui.agency.adapter

/**
 * Sealed, so a when over entries can be exhaustive.
 */
internal sealed interface AgencyMenuEntry
