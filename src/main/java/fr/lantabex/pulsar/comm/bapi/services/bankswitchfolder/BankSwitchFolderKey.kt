/*
 * Cache key constant for the bank switch folder list.
 */
package fr.lantabex.pulsar.comm.bapi.services.bankswitchfolder

import fr.lantabex.pulsar.comm.cache.CachedResourceKey

enum class BankSwitchFolderKey : CachedResourceKey {
    BANK_SWITCH_FOLDERS
}
