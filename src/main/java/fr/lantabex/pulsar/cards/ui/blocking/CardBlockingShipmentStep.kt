/*
 * Shipment step; forceForward comes from the router's choice.
 */
package fr.lantabex.pulsar.cards.ui.blocking

class CardBlockingShipmentStep(forceForward: Boolean) : CardBlockingWorkflow(forceForward)
