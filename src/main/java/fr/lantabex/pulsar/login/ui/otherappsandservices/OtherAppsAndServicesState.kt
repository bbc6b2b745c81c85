package fr.lantabex.pulsar.login.ui.otherappsandservices

import fr.lantabex.pulsar.login.ui.otherappsandservices.adapters.OtherAppsAndServicesEntry
import fr.lantabex.pulsar.sdk.ui.mvi.State

/**
 * The rows of the other apps and services list, in display order.
 */
data class OtherAppsAndServicesState(val entries: List<OtherAppsAndServicesEntry>) : State
