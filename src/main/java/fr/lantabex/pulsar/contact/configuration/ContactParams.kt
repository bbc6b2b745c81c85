/*
 * Names the technical parameter paths the contact module reads; unlike ContactFeatures, paramKey
 * has no default, so every constant must supply one.
 */
package fr.lantabex.pulsar.contact.configuration

import fr.lantabex.pulsar.sdk.configuration.TechnicalKey

enum class ContactParams(override val paramKey: String?) : TechnicalKey {
   AGENCY_CASH_MACHINE("urlKeys/agencyAndCashMachineUrlKey"),
   APPOINTMENT("urlKeys/makeAppointmentUrlKey"),
   USEFUL_NUMBERS_URL_KEY("urlKeys/usefulNumbersUrlKey"),
   REPORT_BUG_MAIL_KEY("attributesKeys/reportBugMailKey"),
}
