/*
 * Gives three RouteKey constants, one for each digital-box route.
 */
package fr.lantabex.pulsar.sdkcenet.configuration

import fr.lantabex.pulsar.comm.RouteKey

@Suppress("EnumEntryName")
enum class MyApiDigitalBoxRoutes : RouteKey {
    VUE_DOCUMENTS, ELIGIBILITY, BINARY
}
