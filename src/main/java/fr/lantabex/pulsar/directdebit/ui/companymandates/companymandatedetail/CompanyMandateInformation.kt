/*
 * Wraps a company mandate with display data: an enabled flag that is off by default, plus optional
 * information and an optional mention.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates.companymandatedetail

import fr.lantabex.pulsar.directdebit.domain.model.CompanyMandate

data class CompanyMandateInformation(
    val companyMandate: CompanyMandate,
    val enabled: Boolean = false,
    val information: MandateInformation? = null,
    val mention: Int? = null
)
