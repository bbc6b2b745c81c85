/*
 * Maps the single bank switch folder route to its relative path, and getRoutes returns that map
 * typed as read-only.
 */
@file:JvmName("BankSwitchFolderRoutesKt")

package fr.lantabex.pulsar.comm.bapi.services.bankswitchfolder

private val routes = mapOf(
    BankSwitchFolderRoutes.GET_BANK_SWITCH_FOLDERS to "/bankSwitchFolder/v1/bankSwitchFolders/search/byUser"
)
fun getRoutes() = routes
