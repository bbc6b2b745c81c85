/*
 * Common type for header and item entries shown in the simulations list.
 */
package fr.lantabex.pulsar.insurancesblue.ui.simulations.adapters

sealed interface SimulationEntry
