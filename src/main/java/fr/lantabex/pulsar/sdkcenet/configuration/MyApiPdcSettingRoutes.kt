/*
 * Gives a single RouteKey constant for the document filing plan settings route.
 */
package fr.lantabex.pulsar.sdkcenet.configuration

import fr.lantabex.pulsar.comm.RouteKey

@Suppress("EnumEntryName")
enum class MyApiPdcSettingRoutes : RouteKey {
    DOCUMENT_FILING_PLAN_SETTINGS
}
