/*
 * Sealed marker for insurance list entries, so a when over it can be exhaustive.
 */
package fr.lantabex.pulsar.insurancesblue.ui.contracts.adapters

sealed interface InsuranceEntry
