/*
 * Sealed marker type for card selection entries; implementers must share this module and package.
 */
package fr.lantabex.pulsar.cards.ui.ecb.creation.cardselection.model

sealed interface EDBCreationCardSelectionItem
