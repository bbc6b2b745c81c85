/*
 * Answers consent questions for the current user, and saves new answers, through the consent
 * notice the profile repository returns for a given type. Every public query first loads the user
 * data, then uses flatMap to chain the notice request, so a failed user load fails the whole
 * Single. The time checks measure the gap between the notice's status date and the instant from
 * the injected now supplier.
 */
package fr.lantabex.pulsar.profile.domain.usecase

import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentStatus
import fr.lantabex.pulsar.comm.bapi.model.consent.ConsentType
import fr.lantabex.pulsar.profilesdk.domain.model.ConsentNoticeEntity
import fr.lantabex.pulsar.profilesdk.domain.repository.ProfileBapiRepository
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import fr.lantabex.pulsar.sdk.utils.date.parseDateTime

import io.reactivex.rxjava3.core.Single

import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.time.temporal.Temporal

import kotlin.math.abs

class ConsentUseCase(
    private val userRepository: UserBapiRepository,
    private val profileRepository: ProfileBapiRepository,
    private val now: () -> Temporal,
) {

    /**
     * Counts whole days between now and the ISO offset date, and takes the absolute value so past
     * and future dates count alike. The result is true only within 24 hours either side: a date
     * 23h ago gives 0 days, so true. A null date gives false.
     */
    private fun isStatusDateWithinOneDay(statusDate: String?): Boolean {
        return statusDate != null && abs(
            ChronoUnit.DAYS.between(now(), statusDate.parseDateTime(DateTimeFormatter.ISO_OFFSET_DATE_TIME)).toInt()
        ) < 1
    }

    /**
     * Uses the same rule in whole months: 5 months 29 days gives 5, so false, and exactly 6 months
     * gives true. A null date gives false.
     */
    private fun isStatusDateOlderThanSixMonths(statusDate: String?): Boolean {
        return statusDate != null && abs(
            ChronoUnit.MONTHS.between(now(), statusDate.parseDateTime(DateTimeFormatter.ISO_OFFSET_DATE_TIME)).toInt()
        ) >= 6
    }

    fun getConsentRgpd(): Single<Boolean> =
        getUserInfo().flatMap { user ->
            profileRepository.getConsentNoticeByConsentType(user, ConsentType.RGPD_PAYMENT)
                .map { it.consentNoticeStatus == ConsentStatus.YES }
        }

    /**
     * zip emits only when both requests succeed, always in the order payment then receipts.
     */
    internal fun getMultiConsentRgpd(): Single<List<Pair<ConsentType, Boolean>>> =
        getUserInfo().flatMap { user ->
            Single.zip(
                profileRepository.getConsentNoticeByConsentType(user, ConsentType.RGPD_PAYMENT),
                profileRepository.getConsentNoticeByConsentType(user, ConsentType.RGPD_RECEIPTS)
            ) { paymentConsent, receiptConsent ->
                listOf(
                    ConsentType.RGPD_PAYMENT to (paymentConsent.consentNoticeStatus == ConsentStatus.YES),
                    ConsentType.RGPD_RECEIPTS to (receiptConsent.consentNoticeStatus == ConsentStatus.YES)
                )
            }
        }

    fun getUserInfo() = userRepository.loadUserData()

    /**
     * YES always gives true. NO gives true only if its status date is less than one day away.
     */
    fun hasUserAlreadyConsentedRgpdToday(consentType: ConsentType): Single<Boolean> =
        getUserInfo().flatMap { user ->
            profileRepository.getConsentNoticeByConsentType(user, consentType).map {
                (it.consentNoticeStatus == ConsentStatus.YES || (it.consentNoticeStatus == ConsentStatus.NO && isStatusDateWithinOneDay(it.consentNoticeStatusDate)))
            }
        }

    /**
     * True only for a NO at least six whole months old. YES, or a null date, gives false.
     */
    fun isConsentStatusNegativeAndOlderThanSixMonths(
        consentType: ConsentType
    ): Single<Boolean> =
        getUserInfo().flatMap { user ->
            profileRepository.getConsentNoticeByConsentType(user, consentType)
                .map { (it.consentNoticeStatus == ConsentStatus.NO && isStatusDateOlderThanSixMonths(it.consentNoticeStatusDate)) }
        }

    /**
     * Get the Usecase to save the consent notice (on Reuse Data or RGPD).
     *
     * @param consentStatus: Update the consent status
     * @param refusalReason: Update the reason of refusal (only if user refuses to consent to RGPD)
     * @param consentType: Switch between reuse data or RGPD
     */
    fun postConsentRgpd(
        consentStatus: ConsentStatus,
        refusalReason: String = "",
        consentType: ConsentType
    ): Single<Boolean> {
        return getUserInfo().flatMap { user ->
            profileRepository.postConsentNotice(
                ConsentNoticeEntity(
                    user, consentType, consentStatus, refusalReason
                )
            ).map {
                // Reflects the status the server returns after posting, not the requested
                // consentStatus, so posting NO yields false.
                it.consentNoticeStatus == ConsentStatus.YES
            }
        }
    }
}
