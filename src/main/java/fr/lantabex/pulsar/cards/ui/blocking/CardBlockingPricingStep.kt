/*
 * Marker step for the blocking pricing screen.
 */
package fr.lantabex.pulsar.cards.ui.blocking

class CardBlockingPricingStep : CardBlockingWorkflow()
