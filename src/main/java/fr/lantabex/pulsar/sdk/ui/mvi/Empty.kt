/*
 * A State that holds no data, shared as a single object instance.
 */
package fr.lantabex.pulsar.sdk.ui.mvi

object Empty : State
