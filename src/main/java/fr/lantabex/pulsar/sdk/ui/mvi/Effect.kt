/*
 * Marks one-off events that are handled apart from states, such as step-up requests.
 */
package fr.lantabex.pulsar.sdk.ui.mvi

interface Effect : Event
