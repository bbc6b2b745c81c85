/*
 * Route keys for the home loan folder fetch, the day calculation and the receipt acknowledgement.
 */
package fr.lantabex.pulsar.comm.bapi.services.homeloan

import fr.lantabex.pulsar.comm.RouteKey

enum class HomeLoanRoutes : RouteKey {
  HOME_LOAN_FOLDERS,
  CALCULATE_DAYS_BEFORE_SIGNING,
  ACKNOWLEDGE_RECEIPT_OFFER
}
