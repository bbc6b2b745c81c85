package fr.lantabex.pulsar.login.ui.otherappsandservices.home

import fr.lantabex.pulsar.login.ui.otherappsandservices.adapters.OtherAppsAndServicesHomeEntry
import fr.lantabex.pulsar.sdk.ui.mvi.State

/**
 * The rows of the other apps and services home list, in display order.
 */
data class OtherAppsAndServicesHomeEvent(val entries: List<OtherAppsAndServicesHomeEntry>) : State
