/*
 * Turns app state into the French labels sent as analytics values.
 */
package fr.lantabex.pulsar.sdk.utils.analytics.tealium

import fr.lantabex.pulsar.sdk.domain.model.ServiceType

internal fun getSavedUserLabel(hasSavedUser: Boolean): String =
    if (hasSavedUser) "id memorise" else "id non memorise"

/**
 * Null is treated the same as false.
 */
internal fun getQuickBalanceLabel(isQuickBalance: Boolean?): String = when(isQuickBalance) {
    true -> "solde rapide active"
    else -> "solde rapide desactive"
}

/**
 * Groups several service types under one label; a null or unlisted type gives an empty string.
 */
fun ServiceType?.getServiceTypeLabel(): String = when (this) {
    ServiceType.PRIVATE, ServiceType.EI_SUBSCRIPTION_PART -> "particuliers"
    ServiceType.PROFESSIONAL, ServiceType.MORAL_PERSON -> "professionnels"
    ServiceType.PROTECTED_PERSON -> "personnes protegees"
    ServiceType.PUBLIC_SECTOR -> "secteur public"
    ServiceType.EI_CE_NET, ServiceType.EI_SUBSCRIPTION_PRO, ServiceType.COMPANY -> "entreprise"
    else -> ""
}
