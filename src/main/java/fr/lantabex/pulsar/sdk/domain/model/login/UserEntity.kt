/*
 * Holds one saved user's identity, biometry prompt state, quick-balance settings, stored password
 * fields and optional login and account configuration, and maps it to and from JSON through
 * Jackson. Each property carries the same key on both its constructor parameter and its getter, so
 * a written object reads back into the same fields. Only firstName, lastName, the two biometry
 * flags, the connection count, cipheredPassword and passwordSalt have no default.
 */
package fr.lantabex.pulsar.sdk.domain.model.login

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty
import fr.lantabex.pulsar.sdk.domain.model.quickbalance.AugmentedQuickBalanceConfigurationEntity
import fr.lantabex.pulsar.sdk.domain.model.quickbalance.QuickBalanceConfigurationEntity

/**
 * Some JSON keys differ from property names: useBiometryToLogin maps to "useBiometryForLogin", and
 * cipheredPassword and passwordSalt use their own keys. Stored JSON therefore only maps back if
 * those keys stay unchanged. The two quick-balance configurations are var, so they can be replaced
 * on an existing instance. bankCode defaults to an empty string rather than null.
 */
data class UserEntity @JsonCreator constructor(
    @get:JsonProperty("userId") @JsonProperty("userId") val userId: String? = null,
    @get:JsonProperty("connectionId")  @JsonProperty("connectionId") val connectionId: String? = null,
    @get:JsonProperty("trackingId") @JsonProperty("trackingId") val trackingId: String? = null,
    @get:JsonProperty("firstName") @JsonProperty("firstName") val firstName: String,
    @get:JsonProperty("lastName") @JsonProperty("lastName") val lastName: String,
    @get:JsonProperty("companyName") @JsonProperty("companyName") val companyName: String? = null,
    @get:JsonProperty("bankCode") @JsonProperty("bankCode") val bankCode: String? = "",
    @get:JsonProperty("useBiometryForLogin") @JsonProperty("useBiometryForLogin") val useBiometryToLogin: Boolean,
    @get:JsonProperty("shouldSuggestBiometry") @JsonProperty("shouldSuggestBiometry") val shouldSuggestBiometry: Boolean,
    @get:JsonProperty("quickBalanceConfiguration") @JsonProperty("quickBalanceConfiguration") var quickBalanceConfiguration: QuickBalanceConfigurationEntity? = null,
    @get:JsonProperty("newQuickBalanceConfiguration") @JsonProperty("newQuickBalanceConfiguration") var newQuickBalanceConfiguration: AugmentedQuickBalanceConfigurationEntity? = null,
    @get:JsonProperty("numConnectionSinceLastBiometryOnBoarding") @JsonProperty("numConnectionSinceLastBiometryOnBoarding") val numConnectionSinceLastBiometryOnBoarding: Int,
    @get:JsonProperty("kshsdopfishsk") @JsonProperty("kshsdopfishsk") val cipheredPassword: String,
    @get:JsonProperty("g<ksudgkhbdcpq") @JsonProperty("g<ksudgkhbdcpq") val passwordSalt: String,
    @get:JsonProperty("offlineRefreshToken") @JsonProperty("offlineRefreshToken") val offlineRefreshToken: RefreshTokenEntity? = null,
    @get:JsonProperty("loginConfiguration") @JsonProperty("loginConfiguration") val loginConfiguration: LoginConfigurationEntity? = null,
    @get:JsonProperty("label") @JsonProperty("label") val label: String? = null,
    @get:JsonProperty("initial") @JsonProperty("initial") val initial: String? = null,
    @get:JsonProperty("accountConfiguration") @JsonProperty("accountConfiguration") val accountConfiguration: AccountConfigurationEntity? = null,
)
