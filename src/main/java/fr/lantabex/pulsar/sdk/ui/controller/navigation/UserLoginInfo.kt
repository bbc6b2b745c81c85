package fr.lantabex.pulsar.sdk.ui.controller.navigation

/**
 * Model used to store user login informations.
 *
 * The [secondaryIdentifier] and the [bankCode] are optional.
 */
data class UserLoginInfo(
  val userId: String?,
  val secondaryIdentifier: String? = null,
  val bankCode: String? = null
)
