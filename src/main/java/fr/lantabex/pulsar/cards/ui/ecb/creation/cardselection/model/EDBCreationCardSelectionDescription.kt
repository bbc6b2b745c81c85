/*
 * A singleton card selection entry that carries no data.
 */
package fr.lantabex.pulsar.cards.ui.ecb.creation.cardselection.model

object EDBCreationCardSelectionDescription: EDBCreationCardSelectionItem
