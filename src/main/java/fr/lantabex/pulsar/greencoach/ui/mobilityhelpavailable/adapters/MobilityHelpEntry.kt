/*
 * Sealed parent of every item the help list can hold.
 */
package fr.lantabex.pulsar.greencoach.ui.mobilityhelpavailable.adapters

internal sealed interface MobilityHelpEntry
