/*
 * Parses a string into a CompanyMandateIdentifier, splitting at the first dash.
 */
package fr.lantabex.pulsar.directdebit.domain.model

internal fun String.toCompanyMandateIdentifier(): CompanyMandateIdentifier {
    val list = this.split("-")
    return if (list.size > 1) {
        // For example, "12-AB-3" gives entity "12" and id "AB-3". Text without a dash leaves the
        // entity null.
        CompanyMandateIdentifier(list.first(), list.subList(1, list.size).joinToString("-"))
    } else {
        CompanyMandateIdentifier(null, list.first())
    }

}
