package fr.lantabex.pulsar.cards.ui.paymentmethod.adapters

/**
 *
 * Base class that defines all available adapter data implementations.
 *
 */
sealed class CardListEntry
