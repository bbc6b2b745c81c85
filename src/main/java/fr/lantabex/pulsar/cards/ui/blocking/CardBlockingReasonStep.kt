/*
 * Marker step for choosing the reason for blocking.
 */
package fr.lantabex.pulsar.cards.ui.blocking

class CardBlockingReasonStep : CardBlockingWorkflow()
