package fr.lantabex.pulsar.profile.ui.interstitial.optin

import fr.lantabex.pulsar.profilesdk.ui.model.Email
import fr.lantabex.pulsar.profilesdk.ui.model.MobilePhone

/**
 * Data class representing an Opt-In entry.
 *
 * @property optInType The type of Opt-In.
 * @property email The email associated with the Opt-In, if applicable.
 * @property phone The phone number associated with the Opt-In, if applicable.
 */
data class OptInEntry(
  val optInType: OptInType = OptInType.OPT_IN_SMS,
  val email: Email? = null,
  val phone: MobilePhone? = null,
)
