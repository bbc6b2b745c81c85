/*
 * Holds mutable login settings and converts them to and from LoginConfigurationEntity. A null
 * entity gives both fields null, and toEntity copies both fields back unchanged.
 */
package fr.lantabex.pulsar.sdk.domain.model

import fr.lantabex.pulsar.sdk.domain.model.login.LoginConfigurationEntity

data class LoginConfiguration(
  var ackServiceMessagesHash: String? = null,
  var secondaryIdentifier: String? = null
) {
  constructor(entity: LoginConfigurationEntity?) : this(
    ackServiceMessagesHash = entity?.ackServiceMessagesHash,
    secondaryIdentifier = entity?.secondaryIdentifier
  )
    fun toEntity(): LoginConfigurationEntity=LoginConfigurationEntity(
        ackServiceMessagesHash = ackServiceMessagesHash,
        secondaryIdentifier = secondaryIdentifier
    )
}
