/*
 * Sealed marker type for the rows the Green Coach menu can show.
 */
package fr.lantabex.pulsar.greencoach.ui.main.adapters

sealed interface GreenCoachMenuEntry
