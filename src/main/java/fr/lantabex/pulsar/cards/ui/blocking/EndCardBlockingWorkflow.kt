/*
 * Terminal step carrying the flag used for the result code.
 */
package fr.lantabex.pulsar.cards.ui.blocking

class EndCardBlockingWorkflow(val shouldReloadCarousel: Boolean) : CardBlockingWorkflow()
