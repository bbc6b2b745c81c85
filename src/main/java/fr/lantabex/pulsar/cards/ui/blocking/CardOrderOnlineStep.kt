/*
 * Online ordering step; forceForward is supplied at construction by the router.
 */
package fr.lantabex.pulsar.cards.ui.blocking

class CardOrderOnlineStep(forceForward: Boolean) : CardBlockingWorkflow(forceForward)
