/*
 * Search effect with no data, so one shared object instance serves every use.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.offers.search

object NavigateBack : OffersSearchEffect
