/*
 * Marker step for the screen showing the blocking result.
 */
package fr.lantabex.pulsar.cards.ui.blocking

class CardBlockingResultStep : CardBlockingWorkflow()
