/*
 * Marker step for the digital card disclaimer screen.
 */
package fr.lantabex.pulsar.cards.ui.blocking

class CardDigitalDisclaimerStep : CardBlockingWorkflow()
