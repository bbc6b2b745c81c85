/*
 * Sealed base for hub menu entries; AdemeSimulator is one subtype.
 */
package fr.lantabex.pulsar.greencoach.ui.carbonfootprinthub.adapters

sealed class GreenCoachCarbonFootprintHubMenuEntry
