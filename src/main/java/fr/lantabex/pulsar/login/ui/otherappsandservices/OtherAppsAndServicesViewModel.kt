/*
 * Supplies the screen's entries. loadData builds a fixed list holding one enabled row with a
 * resource title and publishes it as a new OtherAppsAndServicesState.
 */
package fr.lantabex.pulsar.login.ui.otherappsandservices

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.ui.otherappsandservices.adapters.OtherAppsAndServicesEntry
import fr.lantabex.pulsar.login.ui.otherappsandservices.adapters.OtherAppsAndServicesIPaidThat
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

class OtherAppsAndServicesViewModel(
    dispatcherProvider: DispatcherProvider
) : BaseViewModel(dispatcherProvider, Empty) {

    /**
     * A new list is built on each call, so every resume emits a fresh state.
     */
    private fun buildEntries(): List<OtherAppsAndServicesEntry> = listOf(
        OtherAppsAndServicesIPaidThat(title = fromResources(R.string.other_apps_and_services_i_paid_that), isEnabled = true)
    )

    fun loadData() {
        action {
            setState(
                OtherAppsAndServicesState(entries = buildEntries())
            )
        }
    }
}
