/*
 * Sealed root of the credit list rows, which keeps type checks on rows exhaustive.
 */
package fr.lantabex.pulsar.subscription.ui.credits

sealed class SubscriptionCreditEntry
