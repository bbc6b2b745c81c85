/*
 * Pushes login details and segmentation tags to the notification provider during the
 * authentication lifecycle. When a session ends, it fetches the SecurPass status, then sets the
 * named user and custom attributes and syncs three tags. Removing the current user adds the
 * not-memorized tag before the default removal runs. Values are read again from the shared
 * PulsarConfiguration on each call.
 */
package fr.lantabex.pulsar.login.domain.callback

import fr.lantabex.pulsar.sdk.authentication.datasource.LoginUserManager
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.AuthenticationCallback
import fr.lantabex.pulsar.sdk.authentication.datasource.callbacks.RemoveUserCallback
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassInbandStatus
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassRepository
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.findGeneralConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.datasource.cookieconsent.CookieConsentManager
import fr.lantabex.pulsar.sdk.datasource.cookieconsent.CookieConsentType
import fr.lantabex.pulsar.sdk.datasource.cookieconsent.NotificationTagType
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.utils.notification.NotificationProvider
import io.reactivex.rxjava3.core.Completable
import timber.log.Timber

class NotificationAuthenticationCallback(
    private val pulsarConfiguration: PulsarConfiguration,
    private val loginUserManager: LoginUserManager,
    private val notificationProvider: NotificationProvider,
    private val securPassRepository: SecurPassRepository,
    private val cookieConsentManager: CookieConsentManager,
) : AuthenticationCallback, RemoveUserCallback {

    /**
     * Start, user change and removeUser keep the interface's default behaviour.
     */
    override fun onAuthenticationStart(): Completable = super.onAuthenticationStart()

    override fun onUserChanged(connectionId: String): Completable = super.onUserChanged(connectionId)

    override fun removeCurrentUser(): Completable {
        // The tag is sent when this method is called, not when the returned Completable is
        // subscribed.
        if (isRegisterAirshipForNotMemorized()) {
            sendTag(NotificationTagType.ID_NOT_MEMORIZED)
        }
        return super.removeCurrentUser()
    }

    override fun removeUser(userId: String, secondaryIdentifier: String?): Completable =
        super.removeUser(userId, secondaryIdentifier)

    /**
     * The named user is the bank code, an underscore, then the tracking key. For example, bankCode
     * "123" and connectionId "abc" without REQUIRE_USER_CE give "123_abc". A null key becomes the
     * text "null", while null attributes become empty strings.
     */
    private fun trackLogin() {
        Timber.d("NOTIF|AuthenticationCallback|onLogin - tracking id = ${getUserParameters().trackingId}")
        notificationProvider.setNamedUser("${getUserParameters().bankCode}_${getTrackingKey()}")
        notificationProvider.setCustomAttributes(
            mapOf(
                "numero_personne" to getUserParameters().trackingId.orEmpty(),
                "id_caisse" to getUserParameters().bankCode,
                "ENVIRONNEMENT" to pulsarConfiguration.environment.envVariant,
                "COETB1" to getUserParameters().bankId.orEmpty(),
                "CHIVDX1" to getUserParameters().connectionId.orEmpty(),
            )
        )
    }

    private fun sendTag(tag: NotificationTagType) {
        notificationProvider.addTag(tag)
    }

    /**
     * Each tag lands in exactly one list, so every call both sets and clears tags.
     */
    private fun sendTagsForStatus(inbandStatus: SecurPassInbandStatus) {
        val tagsToAdd = mutableListOf<NotificationTagType>()
        val tagsToRemove = mutableListOf<NotificationTagType>()

        if (inbandStatus.serverStatus == "in-band") {
            tagsToAdd += NotificationTagType.SECURPASS
        } else {
            tagsToRemove += NotificationTagType.SECURPASS
        }

        // A missing CRM entry counts as no consent, since only an explicit true adds the tag.
        if (cookieConsentManager.getConsentMap()[CookieConsentType.CRM] == true) {
            tagsToAdd += NotificationTagType.COOKIE_CONSENT
        } else {
            tagsToRemove += NotificationTagType.COOKIE_CONSENT
        }

        // The user flag must be absent here, the reverse of onSessionEnd's check.
        if (isRegisterAirshipForNotMemorized() &&
            !loginUserManager.hasUserFlag(pulsarConfiguration.userParameters)
        ) {
            tagsToAdd += NotificationTagType.ID_NOT_MEMORIZED
        } else {
            tagsToRemove += NotificationTagType.ID_NOT_MEMORIZED
        }

        notificationProvider.addTags(*tagsToAdd.toTypedArray())
        notificationProvider.removeTags(*tagsToRemove.toTypedArray())
    }

    /**
     * Nothing runs until subscription. The status is fetched, trackLogin and sendTagsForStatus run
     * in map, and ignoreElement drops the Unit so only completion or the fetch error reaches the
     * caller.
     */
    override fun onSessionEnd(): Completable = if (isRegisterAirshipForNotMemorized() ||
        loginUserManager.hasUserFlag(pulsarConfiguration.userParameters)
    ) {
        securPassRepository.getStatus()
            .map {
                trackLogin()
                sendTagsForStatus(it)
            }
            .ignoreElement()
    } else {
        Completable.complete()
    }

    private fun getTrackingKey(): String? =
        if (pulsarConfiguration.isFeatureEnabled(GeneralFeatures.REQUIRE_USER_CE)) {
            buildSecondaryTrackingKey()
        } else {
            getUserParameters().connectionId
        }

    // Tracking id followed by "_" and the zero-padded secondary identifier, when there is one
    private fun buildSecondaryTrackingKey(): String {
        // For example, trackingId "42" and secondary "123" give "42_000123", while an empty or
        // null secondary gives "42". Identifiers of six or more characters are kept as they are.
        val parameters = getUserParameters()
        return "${parameters.trackingId}" +
                "${
                    parameters.loginConfiguration.secondaryIdentifier
                        ?.takeIf { it.isNotEmpty() }
                        ?.padStart(
                            length = 6,
                            padChar = '0',
                        )
                        ?.let { "_$it" }.orEmpty()
                }"
    }

    private fun getUserParameters(): UserParameters = pulsarConfiguration.userParameters

    /**
     * The configuration is re-read on each call, so a feature change applies at once.
     */
    private fun isRegisterAirshipForNotMemorized(): Boolean =
        pulsarConfiguration.findGeneralConfiguration()
            .isFeatureEnabled(GeneralFeatures.REGISTER_AIRSHIP_FOR_NOT_MEMORIZED)

    private companion object
}
