/*
 * Contract field labels mapped to enum values, with lookup by label.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional

import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toLowerFrench

enum class ContractInput(val label: String) {
    EMPLOYER_NAME("employerName"),
    HIRING_DATE("hiringDate"),
    ENDING_DATE("endDate");

    companion object {

        fun findByLabel(label: String): ContractInput? {
            // Both labels go through toLowerFrench before comparing; the first match wins, and
            // null is returned when none matches.
            return entries.firstOrNull { it.label.toLowerFrench() == label.toLowerFrench() }
        }
    }
}
