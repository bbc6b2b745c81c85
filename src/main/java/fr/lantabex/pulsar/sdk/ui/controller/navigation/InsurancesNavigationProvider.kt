/*
 * Supplies a routing table that maps keys of any type to integers.
 */
package fr.lantabex.pulsar.sdk.ui.controller.navigation

interface InsurancesNavigationProvider {

    fun getRoutes(): Map<*, Int>
}
