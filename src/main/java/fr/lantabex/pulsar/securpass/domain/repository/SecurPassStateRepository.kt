/*
 * Builds the SecurPass enrolment status by combining the keyrings stored on the device (from the
 * SDK) with the enrolment and eligibility information from the server. loadStatus fetches both
 * together. createSecurPassStatus then matches the first server-side SecurPass to a local keyring
 * by PAN. resolveEnrolmentStatus maps the ROA status, and for enrolled or temporarily locked
 * accounts buildEnrolledStatus maps the ICG status. resolveEnrolmentType then chooses between
 * local, reinstall and transfer enrolment. clearEnrolment resets the SDK and clears the API status
 * cache.
 */
package fr.lantabex.pulsar.securpass.domain.repository

import fr.lantabex.pulsar.comm.bapi.services.authenticationfactor.AuthenticationFactorApi
import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.domain.OsDeprecationManager
import fr.lantabex.pulsar.sdk.domain.model.securpass.SecurPassEnrolmentStatus
import fr.lantabex.pulsar.sdk.domain.model.securpass.SecurPassEnrolmentType
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.securpass.data.sdk.SecurPassSDK
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassKeyring
import fr.lantabex.pulsar.securpass.domain.usecase.model.IcgStatus
import fr.lantabex.pulsar.securpass.domain.usecase.model.RoaStatus
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassRawInformation
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassStatus
import fr.lantabex.pulsar.securpass.domain.usecase.model.mapper.parseDateTime
import fr.lantabex.pulsar.securpass.domain.usecase.model.toSecurPassRawInformation
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

class SecurPassStateRepository internal constructor(
    private val apiFacade: AuthenticationFactorApi,
    private val securPassSdk: SecurPassSDK,
    private val osDeprecation: OsDeprecationManager
) {
    /**
     * The OS-unsupported flag is read each time a server response is mapped, not once when the
     * repository is built.
     */
    private fun fetchRawInformation() = apiFacade.getSecurPassInformation()
        .map { it.toSecurPassRawInformation(osDeprecation.isOsUnsupported()) }

    /**
     * Emits once both the collected keyring list and the server information have arrived, and
     * fails if either source fails. isFromSettings only changes which keyrings the SDK returns.
     */
    fun loadStatus(isFromSettings: Boolean = false): Single<SecurPassStatus> = Single.zip(
        securPassSdk.retrieveAllKeyringsForState(isFromSettings).toList(),
        fetchRawInformation(),
        ::createSecurPassStatus
    )

    fun clearEnrolment() {
        securPassSdk.reset()
        apiFacade.clearStatusCache()
    }

    private fun createSecurPassStatus(
        keyrings: List<SecurPassKeyring>,
        securPassRawInformation: SecurPassRawInformation
    ): SecurPassStatus = with(securPassRawInformation.enrolmentInformation) {
        // Only the first SecurPass listed by the server is used. When the list is empty, the id,
        // dates and technicalId are all null.
        val firstIdentification = securPassList.firstOrNull()
        val securPassId = firstIdentification?.securPassId

        // A local keyring matches only when its pan equals the server's securPassId, so a null
        // securPassId matches nothing. A null keyringId therefore means this device holds no
        // keyring for the server's SecurPass.
        val localKeyring = keyrings.firstOrNull { securPassId == it.pan }
        val keyringId = localKeyring?.id

        val enrolmentStatus = resolveEnrolmentStatus(
            currentSecurPassId = keyringId,
            roaStatus = roaStatus,
            statusOfFirstSecurPass = statusOfFirstSecurPass,
            technicalId = firstIdentification?.technicalId,
            creationDate = firstIdentification?.creationDate,
            activationDate = firstIdentification?.activationDate
        )
        logEnrolmentStatus(
            icgStatus = statusOfFirstSecurPass,
            enrolmentStatus = enrolmentStatus,
            keyrings = keyrings,
            roaStatus = roaStatus,
            securPassPan = firstIdentification?.securPassId
        )
        // securPassNumberOnThisDevice counts every local keyring, not only the matching one. For
        // example, with two keyrings where one matches, securPassId is that keyring's id and the
        // count is 2.
        SecurPassStatus(
            securPassEnrolmentStatus = enrolmentStatus,
            securPassEligibilityStatus = securPassRawInformation.eligibilityStatus,
            securPassId = keyringId,
            pan = firstIdentification?.securPassId,
            eligibilityType = securPassRawInformation.eligibilityType,
            securPassNumberOnThisDevice = keyrings.size,
        )
    }

    private fun logEnrolmentStatus(
        enrolmentStatus: SecurPassEnrolmentStatus,
        keyrings: List<SecurPassKeyring>,
        icgStatus: IcgStatus,
        roaStatus: RoaStatus,
        securPassPan: String?
    ) {
        // The diagnostic is written at error level, and only for the reinstall-and-lost case.
        if (enrolmentStatus.hasUserReinstallAndLooseSecurpass()) {
            // Only counts and a boolean are logged here, never the PAN itself.
            Timber.e(
                message = ("ROA status : ${roaStatus.serverValue} - ${roaStatus.name}, " +
                            "ICG status : ${icgStatus.serverValue} - ${icgStatus.name}, " +
                            "Nombre de keyrings : ${keyrings.size}, " +
                            "Nombre de keyrings avec PAN: ${keyrings.filter { it.pan.isNotEmpty() }.size}, " +
                            "PAN CheckStatus OK : ${!securPassPan.isNullOrEmpty()}").addLogPrefix()
            )
        }
    }

    /**
     * NOT_ENROLLED always gives an unlocked NotEnrolled. ENROLLED and TEMPORARY_LOCKED_STATUS go
     * on to the ICG check, which carries the lock flag. BLOCKED_BY_AGENCY_STATUS is mapped
     * directly, and any other ROA value gives Unknown.
     */
    private fun resolveEnrolmentStatus(
        currentSecurPassId: String?,
        roaStatus: RoaStatus,
        statusOfFirstSecurPass: IcgStatus,
        technicalId: String?,
        creationDate: String?,
        activationDate: String?
    ): SecurPassEnrolmentStatus = when (roaStatus) {
        RoaStatus.NOT_ENROLLED -> SecurPassEnrolmentStatus.NotEnrolled(temporaryLocked = false)
        RoaStatus.ENROLLED, RoaStatus.TEMPORARY_LOCKED_STATUS -> buildEnrolledStatus(
            currentSecurPassId = currentSecurPassId,
            isTemporaryLocked = roaStatus == RoaStatus.TEMPORARY_LOCKED_STATUS,
            statusOfFirstSecurPass = statusOfFirstSecurPass,
            technicalId = technicalId,
            creationDate = creationDate,
            activationDate = activationDate
        )

        RoaStatus.BLOCKED_BY_AGENCY_STATUS -> SecurPassEnrolmentStatus.BlockedByAgency
        else -> SecurPassEnrolmentStatus.Unknown
    }

    private fun buildEnrolledStatus(
        currentSecurPassId: String?,
        isTemporaryLocked: Boolean,
        statusOfFirstSecurPass: IcgStatus,
        technicalId: String?,
        creationDate: String?,
        activationDate: String?
    ) = when (statusOfFirstSecurPass) {
        // Only these three ICG statuses count as enrolled. ON_VALIDATION sets onValidation and
        // BLOCKED_STATUS sets isLocked. Any other ICG value gives NotEnrolled but keeps the
        // lock flag. Dates are parsed only when the server sent them.
        IcgStatus.ACTIVE,
        IcgStatus.ON_VALIDATION,
        IcgStatus.BLOCKED_STATUS -> {
            // True exactly when createSecurPassStatus found a keyring whose pan equals the
            // server's securPassId.
            val hasEnrolledLocally = currentSecurPassId != null
            SecurPassEnrolmentStatus.Enrolled(
                temporaryLocked = isTemporaryLocked,
                creationDate = creationDate?.let { parseDateTime(it) },
                activationDate = activationDate?.let { parseDateTime(it) },
                enrolmentType = resolveEnrolmentType(
                    hasEnrolledLocally = hasEnrolledLocally,
                    currentSecurPassId = currentSecurPassId,
                    technicalId = technicalId
                ),
                onValidation = statusOfFirstSecurPass == IcgStatus.ON_VALIDATION,
                isLocked = statusOfFirstSecurPass == IcgStatus.BLOCKED_STATUS,
            )
        }

        else -> SecurPassEnrolmentStatus.NotEnrolled(temporaryLocked = isTemporaryLocked)
    }

    /**
     * The checks run in order, and a local match wins. Without one, the SDK is asked whether the
     * terminal is registered under the server's technicalId. For example, with no matching keyring
     * and technicalId "T" registered, the result is REINSTALL; with technicalId null, it is
     * TRANSFER.
     */
    private fun resolveEnrolmentType(
        hasEnrolledLocally: Boolean,
        currentSecurPassId: String?,
        technicalId: String?
    ) = when {
        hasEnrolledLocally -> SecurPassEnrolmentType.LOCALLY
        isReinstall(currentSecurPassId, technicalId) -> SecurPassEnrolmentType.REINSTALL
        else -> SecurPassEnrolmentType.TRANSFER
    }

    /**
     * Returns false without calling the SDK when a local keyring id exists or when technicalId is
     * null.
     */
    private fun isReinstall(currentSecurPassId: String?, technicalId: String?): Boolean =
        if (currentSecurPassId != null) false
        else technicalId?.let { securPassSdk.isTerminalRegistered(it) }.orFalse()

    /**
     * Returns the SDK's terminal id, which is a different value from the keyring id placed in
     * SecurPassStatus.securPassId.
     */
    fun getCurrentSecurPassId(): String =
        securPassSdk.getTerminalId()
}
