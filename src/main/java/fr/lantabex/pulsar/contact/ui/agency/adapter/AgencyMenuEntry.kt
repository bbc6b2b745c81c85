/*
 * Sealed marker for agency menu entries; Call, MakeAppointment and SendMessage implement it, so a
 * when over entries can be exhaustive.
 */
package fr.lantabex.pulsar.contact.ui.agency.adapter

sealed interface AgencyMenuEntry
