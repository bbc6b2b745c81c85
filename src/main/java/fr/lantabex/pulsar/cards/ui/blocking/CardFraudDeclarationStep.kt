/*
 * Marker step for the fraud declaration screen, shown before ending.
 */
package fr.lantabex.pulsar.cards.ui.blocking

class CardFraudDeclarationStep : CardBlockingWorkflow()
