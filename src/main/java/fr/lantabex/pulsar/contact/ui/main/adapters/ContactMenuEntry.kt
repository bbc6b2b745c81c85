package fr.lantabex.pulsar.contact.ui.main.adapters

/**
 * Marker type with no members, letting the different menu entry classes share one type; sealed,
 * so a when over the entries covers them all without an else branch.
 */
sealed interface ContactMenuEntry
