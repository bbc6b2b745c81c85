/*
 * Declares a CardBlockingWorkflow subclass that adds no members or overrides.
 */
package fr.lantabex.pulsar.cards.ui.blocking

internal class CardBlockingConfirmStep : CardBlockingWorkflow()
