/*
 * Gives two RouteKey constants for contract synthesis views and their detail.
 */
package fr.lantabex.pulsar.sdkcenet.configuration

import fr.lantabex.pulsar.comm.RouteKey

@Suppress("EnumEntryName")
enum class MyContractRoutes : RouteKey {
    CONTRACT_SYNTHESIS_VIEWS, CONTRACT_SYNTHESIS_VIEWS_DETAIL
}
