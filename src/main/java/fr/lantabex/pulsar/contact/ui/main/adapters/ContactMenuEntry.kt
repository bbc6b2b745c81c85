package fr.lantabex.pulsar.contact.ui.main.adapters

/**
 * Marker type with no members, letting the different menu entry classes share one type.
 */
interface ContactMenuEntry
