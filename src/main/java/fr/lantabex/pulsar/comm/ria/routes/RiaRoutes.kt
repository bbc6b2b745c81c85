/*
 * Merges the feature route tables into one map; with Map plus, later tables override duplicate
 * keys.
 */
package fr.lantabex.pulsar.comm.ria.routes

import fr.lantabex.pulsar.comm.RouteKey

val allRouteUrls: Map<RouteKey, String> =
    getCoachRiaRouteUrls() +
        getProfileRiaRouteUrls() +
        getLoginRiaRouteUrls() +
        getTransferRiaRouteUrls() +
        getCardRiaRouteUrls() +
        getSubscriptionManagementRiaRouteUrls()
