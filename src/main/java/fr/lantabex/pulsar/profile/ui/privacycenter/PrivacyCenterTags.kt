/*
 * Analytics tag the presenter sends when the privacy center home page loads.
 */
package fr.lantabex.pulsar.profile.ui.privacycenter

internal const val PRIVACY_CENTER_HOME_PAGE_TAG = "privacycenter_application_Pageload_privacycenter_accueil"
