/*
 * Initial step set by reset; it has no previous step.
 */
package fr.lantabex.pulsar.cards.ui.blocking

class StartCardBlockingWorkflow : CardBlockingWorkflow()
