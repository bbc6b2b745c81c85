/*
 * Marks screen states given to observeStates handlers; every State is also an Event.
 */
package fr.lantabex.pulsar.sdk.ui.mvi

interface State : Event
