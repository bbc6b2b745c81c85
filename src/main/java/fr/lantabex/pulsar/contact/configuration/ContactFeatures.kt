/*
 * Lists the contact feature switches as ConfigurationKey constants, each normally tied to a
 * slash-separated path string held in paramKey.
 */
package fr.lantabex.pulsar.contact.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

enum class ContactFeatures(override val paramKey: String? = null) : ConfigurationKey {
   USEFUL_NUMBERS("Contact/UsefulNumbers"),
   AGENCIES_CASH_MACHINE("Contact/AgenciesAndCashMachine"),
   FREQUENTLY_ASKED_QUESTIONS("Contact/FrequentlyAskedQuestions"),
   MAIL("Contact/Mail"),
   MSI_WEBVIEW("Contact/MsiWebView"),
   MAIL_TO("Contact/MailTo"),
   MAIL_TO_CUSTOM("Contact/MailToCustom"),
   APPOINTMENT("Contact/Appointment"),
   NEW_APPOINTMENT_ENTRY_POINT("Contact/NewAppointmentEntryPoint"),
   CALL("Contact/Call"),
   CALL_OPTIMAL("Contact/CallOptimal"),
   DISPLAY_PHONE_ADVISOR("Contact/DisplayTelAdvisor"),
   DISPLAY_PHONE_AGENCY("Contact/DisplayTelAgency"),
   REPORT_BUG("Contact/ReportBug"),
   REPORT_BUG_PARAMETERS("Contact/ReportBugParameters"),
   /**
    * The path ends in SuggestionEnabled although the constant is SUGGESTION, so key strings need
    * not mirror constant names.
    */
   SUGGESTION("Contact/SuggestionEnabled"),
   UNREAD_MESSAGE_BADGE("Contact/UnreadMessageBadge"),
   /**
    * Takes the default null paramKey, as REQUIRE_AGE does, so these two constants carry no path
    * string.
    */
   CARD_BLOCKING,
   SUPPORT_BLOCKING_PRO("Contact/SupportBlockingPro"),
   BAPI_ORG_V3("Contact/BapiOrgV3"),
   REQUIRE_AGE,
   LOCATION("Contact/LocationEnabled"),
   ACCESS_EXTRA_MENU("Contact/ContactAccessMoreMenu"),
}
