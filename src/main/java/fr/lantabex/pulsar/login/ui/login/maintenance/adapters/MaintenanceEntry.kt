package fr.lantabex.pulsar.login.ui.login.maintenance.adapters

import androidx.annotation.StringRes
import fr.lantabex.pulsar.login.ui.login.maintenance.MaintenanceMessage

/**
 * Rows of the maintenance notices list: one header, then one row per notice.
 */
sealed interface MaintenanceEntry {

    data class Header(@StringRes val titleRes: Int) : MaintenanceEntry

    data class Message(val message: MaintenanceMessage) : MaintenanceEntry
}
