/*
 * Lets pages ask their host to reload requests or show offers.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.main

interface SubscriptionManagementCallback {

    fun reloadMyRequests(forceLoad: Boolean)

    fun showOffersTab()
}
