/*
 * Pairs a consent notice status from the comm layer with an optional date string.
 */
package fr.lantabex.pulsar.sdk.domain.model.consent

import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentStatus

internal class ConsentNoticeStatusEntity(
    val consentNoticeStatus: ConsentStatus,
    val consentNoticeStatusDate: String? = ""
)
