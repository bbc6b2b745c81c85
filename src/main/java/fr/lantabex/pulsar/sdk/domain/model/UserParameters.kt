/*
 * Holds one stored user's profile, login settings and derived display and authentication values. A
 * UserParameters is built from a persisted UserEntity through the secondary constructor and
 * written back through toEntity. Updates such as updateName and updateInfoTile return modified
 * copies. Name fields stay private and reach callers only through formatted properties like
 * initials and fullName. The hashing extensions at the end build their input from the same padded
 * identifiers used for authentication requests.
 */
package fr.lantabex.pulsar.sdk.domain.model

import androidx.annotation.IntRange
import fr.lantabex.pulsar.sdk.authentication.datasource.model.BpceSta
import fr.lantabex.pulsar.sdk.configuration.Habilitations
import fr.lantabex.pulsar.sdk.domain.model.login.UserEntity
import fr.lantabex.pulsar.sdk.domain.model.quickbalance.AugmentedQuickBalanceConfiguration
import fr.lantabex.pulsar.sdk.domain.model.quickbalance.QuickBalanceConfiguration
import fr.lantabex.pulsar.sdk.ui.utils.hash.HashComputer
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.capitalizeName
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.second
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toUpperFrench

data class UserParameters(
    var userId: String = "",
    var connectionId: String? = null,
    var trackingId: String? = null,
    private val firstName: String = "",
    private val lastName: String = "",
    private val companyName: String = "",
    val labelTile: String? = null,
    val initialTile: String? = null,
    val bankId: String? = null,
    var bankCode: String = "",
    val shouldUseBiometryToLogin: Boolean = false,
    val shouldSuggestBiometry: Boolean = true,
    val shouldSuggestPasswordUpdate: Boolean = false,
    val quickBalanceConfiguration: QuickBalanceConfiguration = QuickBalanceConfiguration(),
    val augmentedQuickBalanceConfiguration: AugmentedQuickBalanceConfiguration = AugmentedQuickBalanceConfiguration(),
    val numConnectionSinceLastBiometryOnBoarding: Int = 0,
    var cipheredPassword: String = "",
    var passwordSalt: String = "",
    val serviceType: ServiceType = ServiceType.PRIVATE,
    val loginMethod: LoginMethod = LoginMethod.Unknown,
    var authenticated: Boolean = false,
    var offlineRefreshToken: RefreshToken = RefreshToken(),
    val loginConfiguration: LoginConfiguration = LoginConfiguration(),
    val identification: UserIdentification? = null,
    val habilitations: Habilitations? = null,
    val subscriptionType: SubscriptionType = SubscriptionType.UNKNOWN,
    val accountSynthesisState: AccountSynthesisState = AccountSynthesisState(),
    val email: String? = null,
    val physicalPersonId: String = "",
    // Set when the biometric key was found unusable and biometric login was turned off.
    val isBiometryInvalidated: Boolean = false
) {
    // userId falls back to the storage key when the entity has none. Fields not read from the
    // entity, such as serviceType, email or isBiometryInvalidated, take their defaults, and
    // toEntity does not write them either, so they do not survive a round trip through UserEntity.
    constructor(key: String, userEntity: UserEntity) : this(
        userId = userEntity.userId ?: key,
        connectionId = userEntity.connectionId,
        trackingId = userEntity.trackingId,
        firstName = userEntity.firstName,
        lastName = userEntity.lastName,
        companyName = userEntity.companyName.orEmpty(),
        labelTile = userEntity.label,
        initialTile = userEntity.initial,
        bankCode = userEntity.bankCode.orEmpty(),
        shouldUseBiometryToLogin = userEntity.useBiometryToLogin,
        shouldSuggestBiometry = userEntity.shouldSuggestBiometry,
        quickBalanceConfiguration = QuickBalanceConfiguration(userEntity.quickBalanceConfiguration),
        augmentedQuickBalanceConfiguration = AugmentedQuickBalanceConfiguration(
            userEntity.newQuickBalanceConfiguration
        ),
        numConnectionSinceLastBiometryOnBoarding = userEntity.numConnectionSinceLastBiometryOnBoarding,
        cipheredPassword = userEntity.cipheredPassword,
        passwordSalt = userEntity.passwordSalt,
        offlineRefreshToken = RefreshToken(userEntity.offlineRefreshToken),
        loginConfiguration = LoginConfiguration(userEntity.loginConfiguration),
        accountSynthesisState = AccountSynthesisState(userEntity.accountConfiguration)
    )

    // The raw firstName stays private, and callers only get this capitalized form.
    fun getFirstName(): String = firstName.capitalizeName()

    val defaultSecondaryId: String get() = DEFAULT_SECONDARY_IDENTIFIER

    // Example: firstName "Jean-Luc" and lastName "O'Neil" become "JeanLuc" and "ONeil", giving
    // "JO"; an empty name adds nothing.
    val initials: String get() = "${firstName.getFilteredInitial()}${lastName.getFilteredInitial()}"

    // Strips quotes, dots and dashes, then keeps the first endIndex characters in upper case
    private fun String.getFilteredInitial(@IntRange endIndex: Int = 1): String {
        // Example: ".-Anne" becomes "Anne", so with endIndex 2 the result is "AN".
        val s = Regex("['.-]").replace(this, "").trim()
        // A cleaned string shorter than endIndex is uppercased whole, so "é" with endIndex 2 gives
        // "É"; an empty one gives "".
        return when {
            s.length >= endIndex -> s.substring(0, endIndex).uppercase()
            s.isNotEmpty() -> s.uppercase()
            else -> ""
        }
    }

    val initialsCompanyName: String
        get() {
            return if (companyName.isNotEmpty()) {
                // The name is split on single whitespace characters. For "A Dupont SARL" the first
                // part has one letter, so the second part's initial is added, giving "AD". For
                // "Lantabex Services" the first two letters give "LA".
                companyName.trim().split("\\s".toRegex()).let { parts: List<String> ->
                    when {
                        (parts.size > 1) && parts.first().length <= 1 -> "${parts.first().getFilteredInitial()}${
                            parts.second().getFilteredInitial()
                        }"

                        parts.isNotEmpty() -> parts.first().getFilteredInitial(2)
                        else -> ""
                    }
                }
            } else {
                // With no company name, the person's initials are used instead.
                initials
            }
        }

    // trim drops the separating space when either name is empty.
    val fullName: String get() = "${firstName.capitalizeName()} ${lastName.capitalizeName()}".trim()
    // Example: "marie" and "curie" give "Marie C"; unlike fullName, this value is not trimmed.
    val shortFullName: String get() = "${firstName.capitalizeName()} ${lastName.getFilteredInitial()}"

    val fullNameWithLastNameUppercase: String
        get() = "${firstName.capitalizeName()} ${lastName.toUpperFrench()}".trim()

    val labelCompanyName: String
        get() {
            return if (companyName.isNotEmpty()) companyName.capitalizeName().trim()
            else fullName
        }

    // Needs both a non-blank company name and a company or moral-person service type; either one
    // alone is not enough.
    val isCompanyClient: Boolean
        get() = companyName.isNotBlank() && (isCompany || isMoralPerson)

    val isMoralPerson: Boolean
        get() = serviceType.isMoralPerson

    // True only for these three individual-enterprise service types.
    val isIndividualEnterprise: Boolean
        get() = serviceType == ServiceType.EI_CE_NET ||
                serviceType == ServiceType.EI_SUBSCRIPTION_PART ||
                serviceType == ServiceType.EI_SUBSCRIPTION_PRO

    val isCompany: Boolean
        get() = serviceType.isCompany

    val isNotPrivate: Boolean
        get() = serviceType.isNotPrivate

    fun isProfessionalCeNetwork(requireUserCe: Boolean):Boolean = isNotPrivate && requireUserCe

    fun isCeNetClient(requireUserCe: Boolean): Boolean = isCompany && requireUserCe

    // The elvis applies only to the else branch. A professional CE user gets the padded
    // userIdWithSecondaryId. Any other user gets connectionId, or userId when connectionId is
    // null.
    fun getUserIdForAuthRequest(requireUserCe: Boolean): String =
        if (isProfessionalCeNetwork(requireUserCe)) userIdWithSecondaryId else connectionId
            ?: userId

    // LOW only when the caller forces a simple factor, EMPTY otherwise.
    fun getAuthMode(forceSimpleAuthenticationFactor: Boolean): BpceSta.AuthMode =
        if (forceSimpleAuthenticationFactor) BpceSta.AuthMode.LOW else BpceSta.AuthMode.EMPTY

    // Example: userId "12345" and secondary identifier "42" give "12345     000042", padded to 10
    // then 6 characters. A null secondary identifier yields "12345     000001". padEnd never
    // truncates, so longer ids pass through whole.
    val userIdWithSecondaryId: String
        get() =
            "${userId.padEnd(USER_ID_PADDING_SIZE, USER_ID_PADDING_CHAR)}${paddedSecondaryId() ?: DEFAULT_SECONDARY_IDENTIFIER}"

    // Left-pads with zeros to 6 characters without truncating. A null identifier stays null so
    // that callers can substitute the default.
    fun paddedSecondaryId(secondaryId: String? = loginConfiguration.secondaryIdentifier):String? =
        secondaryId?.padStart(USER_NUMBER_PADDING_SIZE, USER_NUMBER_PADDING_CHAR)

    fun updateInfoTile(labelTile: String, initialTile: String): UserParameters =
        copy(
            labelTile = labelTile,
            initialTile = initialTile,
        )

    // A blank incoming first, last or company name keeps the current value. physicalPersonId is
    // always replaced, even by a blank one.
    fun updateName(userInfo: UserInfo): UserParameters =
        copy(
            firstName = userInfo.firstName.takeIf { it.isNotBlank() } ?: firstName,
            lastName = userInfo.lastName.takeIf { it.isNotBlank() } ?: lastName,
            companyName = userInfo.companyName.takeIf { it.isNotBlank() } ?: companyName,
            physicalPersonId = userInfo.physicalPersonId,
        )

    // Only the fields read back by the secondary constructor are written here, so the entity
    // round-trips those values.
    fun toEntity(): UserEntity =
        UserEntity(
            userId = userId,
            connectionId = connectionId,
            trackingId = trackingId,
            firstName = firstName,
            lastName = lastName,
            companyName = companyName,
            bankCode = bankCode,
            useBiometryToLogin = shouldUseBiometryToLogin,
            shouldSuggestBiometry = shouldSuggestBiometry,
            quickBalanceConfiguration = quickBalanceConfiguration.toEntity(),
            newQuickBalanceConfiguration = augmentedQuickBalanceConfiguration.toEntity(),
            numConnectionSinceLastBiometryOnBoarding = numConnectionSinceLastBiometryOnBoarding,
            cipheredPassword = cipheredPassword,
            passwordSalt = passwordSalt,
            offlineRefreshToken = offlineRefreshToken.toEntity(),
            loginConfiguration = loginConfiguration.toEntity(),
            label = labelTile,
            initial = initialTile,
            accountConfiguration = accountSynthesisState.toEntity()
        )

    companion object {
        private const val USER_ID_PADDING_SIZE = 10
        private const val USER_ID_PADDING_CHAR = ' '
        // Used when no secondary identifier is configured; it is already 6 characters long.
        private const val DEFAULT_SECONDARY_IDENTIFIER = "000001"
        private const val USER_NUMBER_PADDING_SIZE = 6
        private const val USER_NUMBER_PADDING_CHAR = '0'
    }
}

// hash of connectionId, suffixed with "_" + secondary identifier when that one is not empty
fun UserParameters.toHashUserDataAuthenticated(hashComputer: HashComputer): String {
    // Example: connectionId "abc" and secondary identifier "7" hash "abc_7". A null or empty
    // identifier hashes just "abc", and a null connectionId contributes "". The identifier is not
    // zero-padded here, unlike in userIdWithSecondaryId.
    return hashComputer.hashToBase64(
        "${connectionId.orEmpty()}${"_${loginConfiguration.secondaryIdentifier}".takeIf { !loginConfiguration.secondaryIdentifier.isNullOrEmpty() } ?: ""}"
    )
}

// hash of userIdWithSecondaryId
fun UserParameters.toHashUserId(hashComputer: HashComputer): String {
    // The padded form is hashed, so a change to either padding constant changes every resulting
    // hash.
    return hashComputer.hashToBase64(userIdWithSecondaryId)
}
