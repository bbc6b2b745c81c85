/*
 * Ordering by phone; forceForward is supplied at construction by the router.
 */
package fr.lantabex.pulsar.cards.ui.blocking

class CardOrderByPhoneStep(forceForward: Boolean) : CardBlockingWorkflow(forceForward)
