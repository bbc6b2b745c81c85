/*
 * Holds one partner record; every field, including the shared-data list, may be null.
 */
package fr.lantabex.pulsar.login.ui.otherappsandservices

data class BusinessPartners(
    val id: String?,
    val label: String?,
    val comment: String?,
    val sharedData: List<String>?,
    val consentTypeCode: String?,
    val consentTypeLabel: String?
)
