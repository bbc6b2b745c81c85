/*
 * Publishes a one-entry list to the home screen each time start is called. State begins as Empty;
 * start builds a fresh event from a fixed entry list and sets it inside an action block.
 */
package fr.lantabex.pulsar.login.ui.otherappsandservices.home

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.ui.otherappsandservices.adapters.OtherAppsAndServicesHomeEntry
import fr.lantabex.pulsar.login.ui.otherappsandservices.adapters.OtherAppsAndServicesHomeIPaidThat
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

class OtherAppsAndServicesHomeViewModel(dispatcherProvider: DispatcherProvider) :
    BaseViewModel(dispatcherProvider, initialState = Empty) {

    fun start() {
        // Nothing is cached: every call rebuilds the entries and sets a new event.
        action {
            setState(buildEvent())
        }
    }

    private fun buildEntries(): List<OtherAppsAndServicesHomeEntry> {
        // IPaidThat entry
        return listOf(
            OtherAppsAndServicesHomeIPaidThat(fromResources(R.string.H3), R.drawable.u)
        )
    }

    private fun buildEvent() = OtherAppsAndServicesHomeEvent(buildEntries())
}
