/*
 * Lists the opt-in kinds and maps each one to a text label.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.optin

enum class OptInType {
    OPT_IN_EMAIL,
    OPT_IN_SMS,
    OPT_IN_EMAIL_AND_SMS,
    OPT_IN_SMS_AFTER_EMAIL,
    NONE;

    companion object {
        fun toLabel(optInType: OptInType) =
            when (optInType) {
                // Combined email and SMS takes the email label.
                OPT_IN_EMAIL, OPT_IN_EMAIL_AND_SMS -> "optin email"
                // SMS after email shares the plain SMS label, and NONE falls to the else branch.
                OPT_IN_SMS, OPT_IN_SMS_AFTER_EMAIL -> "optin sms"
                else -> ""
            }
    }
}
