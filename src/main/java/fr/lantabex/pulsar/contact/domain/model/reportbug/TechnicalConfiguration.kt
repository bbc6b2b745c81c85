/*
 * Collects app, device and customer details and derives display labels from them as StringFactory
 * values. The labels are set once in the class body, so they are left out of equals, hashCode and
 * the copy parameters, but copy recomputes them from the new values.
 */
package fr.lantabex.pulsar.contact.domain.model.reportbug

import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.sdk.domain.model.ServiceType
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText

data class TechnicalConfiguration(
    val isAuthenticated: Boolean? = null,
    val appName: String = "-",
    val versionName: String = "-",
    val versionCode: String = "-",
    val versionSdk: String = "-",
    val model: String = "-",
    val manufacturer: String = "-",
    val trackingId: String = "-",
    val bankCode: String = "-",
    val serviceType: ServiceType? = null,
    val agencyName: String? = null,
    val terminalId: String? = null
) {

    /**
     * Both an empty string and the default "-" count as having no tracking id and give a resource
     * string; "abc" would be shown as plain text.
     */
    val trackingLabel: StringFactory =
        if ((trackingId == "") || (trackingId == "-")) fromResources(R.string.`w0`) else fromText(trackingId)

    /**
     * Three cases: true and false pick different resources, and null, the default, shows "-".
     */
    val authenticationLabel: StringFactory =
        if (isAuthenticated == true) fromResources(R.string.s0)
        else if (isAuthenticated == false) fromResources(R.string.w0) else fromText("-")

    val serviceTypeLabel: StringFactory =
        when (serviceType) {
            ServiceType.PRIVATE -> fromResources(R.string.`n0`)
            ServiceType.EI_SUBSCRIPTION_PART -> fromResources(R.string.k0)
            ServiceType.PROFESSIONAL -> fromResources(R.string.o0)
            ServiceType.MORAL_PERSON -> fromResources(R.string.m0)
            ServiceType.PROTECTED_PERSON -> fromResources(R.string.p0)
            ServiceType.PUBLIC_SECTOR -> fromResources(R.string.q0)
            ServiceType.COMPANY -> fromResources(R.string.j0)
            ServiceType.EI_CE_NET -> fromResources(R.string.i0)
            ServiceType.EI_SUBSCRIPTION_PRO -> fromResources(R.string.l0)
            else -> fromText("-")
        }

    /**
     * A null or blank name such as "  " gives an empty label; otherwise the name is passed as the
     * resource's format argument.
     */
    val agencyLabel: StringFactory =
        if (agencyName.isNullOrBlank()) {
            empty()
        } else {
            fromResources(R.string.E0, agencyName)
        }

    /**
     * Follows the same rule as agencyLabel, applied to terminalId.
     */
    val terminalLabel: StringFactory =
        if (terminalId.isNullOrBlank()) {
            empty()
        } else {
            fromResources(R.string.F0, terminalId)
        }
}
