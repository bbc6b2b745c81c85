/*
 * Gives two RouteKey constants for the parameter category-list and execution-date routes.
 */
package fr.lantabex.pulsar.sdkcenet.configuration

import fr.lantabex.pulsar.comm.RouteKey

@Suppress("EnumEntryName")
enum class MyApiParametreRoutes : RouteKey {
    PARAMETRE_CATEGORY_LIST, PARAMETRE_DATE_EXECUTION
}
