/*
 * Marker step for the reorder process result screen.
 */
package fr.lantabex.pulsar.cards.ui.blocking

class CardOrderResultStep : CardBlockingWorkflow()
