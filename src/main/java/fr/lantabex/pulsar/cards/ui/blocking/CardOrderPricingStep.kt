/*
 * Marker step for the reorder pricing screen.
 */
package fr.lantabex.pulsar.cards.ui.blocking

class CardOrderPricingStep : CardBlockingWorkflow()
