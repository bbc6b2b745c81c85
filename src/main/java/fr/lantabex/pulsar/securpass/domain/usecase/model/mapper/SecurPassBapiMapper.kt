/*
 * Converts SecurPass API responses into domain models and turns enrolment error responses into
 * exceptions. The start-enrolment mapper keeps only the first card and rewrites its PAN mask so
 * that applyPanMask can later fill each underscore. The enrolment-request mapper either returns
 * the activation data or throws via throwEnrolmentError. The eligibility mapper ranks the server's
 * ineligibility reasons into a single status. The finalize mapper parses two date strings through
 * parseDateTime and derives their gap in whole hours with hoursBetween.
 */
package fr.lantabex.pulsar.securpass.domain.usecase.model.mapper

import fr.lantabex.pulsar.comm.bapi.model.securpass.EligibilityStatusBapi
import fr.lantabex.pulsar.comm.bapi.model.securpass.SecurPassEnrolmentRequestInteractionBapi
import fr.lantabex.pulsar.comm.bapi.model.securpass.SecurPassFinalizeEnrolmentInteractionBapi
import fr.lantabex.pulsar.comm.bapi.model.securpass.SecurPassResponseBapi
import fr.lantabex.pulsar.comm.bapi.model.securpass.SecurPassStartEnrolmentInteractionBapi
import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassPanLockedException
import fr.lantabex.pulsar.securpass.domain.exceptions.SecurPassWrongPanException
import fr.lantabex.pulsar.securpass.domain.usecase.model.CardVerification
import fr.lantabex.pulsar.securpass.domain.usecase.model.EnrolledType
import fr.lantabex.pulsar.securpass.domain.usecase.model.IneligibleReasonType
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassActivation
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassEligibilityStatus
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassFinalize
import fr.lantabex.pulsar.securpass.domain.usecase.model.StartEnrolmentData

import java.time.Duration
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException

import kotlin.math.ceil

import timber.log.Timber

fun hoursBetween(
    creationDate: LocalDateTime,
    activationDate: LocalDateTime
): Int {
    // toMinutes truncates leftover seconds, so a 59-second gap counts as 0 minutes and gives 0
    // hours.
    val minutesBetween = Duration.between(creationDate, activationDate).toMinutes()
    // Partial hours round up: 61 minutes gives ceil(1.016…) = 2. A negative gap rounds toward
    // zero: -90 minutes gives ceil(-1.5) = -1.
    return ceil(minutesBetween / 60.0).toInt()
}

/**
 * Throws the error corresponding to the code of the bapi response.
 */
private fun throwEnrolmentError(errorException: SecurPassResponseBapi?): Nothing {
    // A null response leaves the code null, which matches neither constant and ends in
    // error("Unknown error").
    val code = errorException?.code
    val attrs = errorException?.attributes
    when (code) {
        // maxRequestNumber is passed as null when the response has no attributes.
        ENROLMENT_EXCEPTION_CODE_PAN_LOCKED_UNTIL -> throw SecurPassPanLockedException(attrs?.maxRequestNumber)
        // In the wrong-PAN case the attributes are required, and checkNotNull throws
        // IllegalStateException when they are absent.
        ENROLMENT_EXCEPTION_CODE_WRONG_PAN -> checkNotNull(attrs) {
            "Attribute should not be null"
        }.run {
            // When an unlock date is present, the wrong-PAN code is reported as a lock instead.
            // The remaining wait runs from now to the parsed date, and it is negative if that date
            // has already passed.
            unlockDate
                ?.let {
                    throw SecurPassPanLockedException(
                        maxRequestNumber,
                        Duration.between(LocalDateTime.now(), parseDateTime(it))
                    )
                }

            // This is the number of attempts left. For example, a maximum of 3 with 1 error gives
            // 2.
            throw SecurPassWrongPanException(maxRequestNumber - errorRequestNumber)
        }
        else -> error("Unknown error")
    }
}

/**
 * When API cannot parse Date do best effort
 */
fun parseDateTime(date: String): LocalDateTime =
    try {
        // Only a DateTimeParseException triggers the fallback. The result is turned into a
        // LocalDateTime by dropping the zone, so it keeps the parsed wall-clock time without
        // converting it to the device zone.
        ZonedDateTime.from(DateFormatter.isoDateTimeZone.parse(date))
    } catch (t: DateTimeParseException) {
        // If this second parse also fails, its exception propagates to the caller.
        parseIsoZonedDateTime(date)
    }.toLocalDateTime()

/**
 * ISO_ZONED_DATE_TIME requires an offset in the text, and the bracketed zone ID is optional.
 */
fun parseIsoZonedDateTime(date: String): ZonedDateTime =
    ZonedDateTime.parse(date, DateTimeFormatter.ISO_ZONED_DATE_TIME)

/**
 * Converts the API response to a [StartEnrolmentData] object.
 */
fun SecurPassStartEnrolmentInteractionBapi.toStartEnrolmentData(): StartEnrolmentData =
    StartEnrolmentData(
        cardVerification = securPassStartEnrolment?.information?.cards?.firstOrNull()?.run {
            // Only the first card is mapped, and an empty or missing card list leaves
            // cardVerification null. For example, the mask "XXXX XXXX 1234" becomes
            // "________1234", and formatCardNumber regroups it by four later.
            CardVerification(
                cardHolder = cardHolder.orEmpty(),
                expirationDate = expirationDate.orEmpty(),
                primaryAccountNumberMask = primaryAccountNumberMask
                    ?.replace(" ", "")
                    ?.replace('X', '_')
                    .orEmpty(),
                controlToken = securPassStartEnrolment?.information?.controlToken,
                visualId = cardVisual?.id.orEmpty(),
                companyName = securPassStartEnrolment?.characteristics?.companyName.orEmpty(),
            )
        },
        emailAddress = securPassStartEnrolment?.characteristics?.emailAddress,
        enrolledType = securPassStartEnrolment?.characteristics?.enroledType?.code?.run { EnrolledType.fromCode(this) },
    )

/**
 * Converts the API response to a [SecurPassActivation] object, or throws the corresponding
 * error if the response does not have any activation information.
 */
fun SecurPassEnrolmentRequestInteractionBapi.toSecurPassActivation(): SecurPassActivation {
    // throwEnrolmentError returns Nothing, so activation is non-null from here on.
    val activation = this.securPassEnrolmentRequest?.activationInformation
        ?: throwEnrolmentError(this.securPassEnrolmentRequest?.response)

    return SecurPassActivation(
        activationLink = activation.activationLink,
        activationCode = activation.activationCode,
        securPassId = activation.securPassId,
        securedPhoneInformation = activation.securedPhoneInformation
    )
}

/**
 * Converts the API response to a [SecurPassEligibilityStatus] enum.
 *         PHONE_NUMBER_CARD_AND_MAIL_MISSING,
 *         PHONE_NUMBER_AND_CARD_MISSING,
 *         CARD_AND_MAIL_MISSING,
 *         CARD_IS_MISSING,
 *         PHONE_NUMBER_IS_MISSING,
 *         NOT_ALLOW_AGENCY,
 *         INTERNET_SERVICE_IS_MISSING,
 *         DEPRECATED_ANDROID_VERSION,
 *         ELIGIBLE,
 *         UNDEFINED
 */
fun EligibilityStatusBapi.toEligibilityStatus(isOsDeprecated: Boolean): SecurPassEligibilityStatus {
    // Each criteria list is tested with containsAll, so extra reasons in the response do not
    // prevent a match.
    val missingAllEligibilityCriteria =
        listOf(
            IneligibleReasonType.NO_CREDIT_CARD,
            IneligibleReasonType.NO_PHONE_NUMBER,
            IneligibleReasonType.NO_MAIL
        )
    val missingPhoneAndCardEligibilityCriteria =
        listOf(IneligibleReasonType.NO_CREDIT_CARD, IneligibleReasonType.NO_PHONE_NUMBER)
    val missingMailAndCardEligibilityCriteria =
        listOf(IneligibleReasonType.NO_CREDIT_CARD, IneligibleReasonType.NO_MAIL)

    // A null reasonTypes list gives an empty list, and an empty or null reason code becomes
    // UNKNOW_ERROR.
    val listByReasonType =
        reasonTypes?.map {
            val code = it.ineligibilityReasonType?.code
            if (!code.isNullOrEmpty()) {
                Timber.i("Reason type : $code".addLogPrefix())
                IneligibleReasonType.fromServerValue(code)
            } else {
                Timber.e("$it ineligibility Reason".addLogPrefix())
                IneligibleReasonType.UNKNOW_ERROR
            }
        } ?: listOf()

    // The branches are ordered from most to fewest missing items, because a response with all
    // three reasons would also satisfy the pair checks. For example, [NO_CREDIT_CARD, NO_MAIL]
    // fails the first two checks and yields CARD_AND_MAIL_MISSING. [NO_PHONE_NUMBER, NO_MAIL]
    // yields PHONE_NUMBER_IS_MISSING.
    return when {
        listByReasonType.containsAll(missingAllEligibilityCriteria) -> {
            SecurPassEligibilityStatus.PHONE_NUMBER_CARD_AND_MAIL_MISSING
        }
        listByReasonType.containsAll(missingPhoneAndCardEligibilityCriteria) -> {
            SecurPassEligibilityStatus.PHONE_NUMBER_AND_CARD_MISSING
        }
        listByReasonType.containsAll(missingMailAndCardEligibilityCriteria) -> {
            SecurPassEligibilityStatus.CARD_AND_MAIL_MISSING
        }
        listByReasonType.contains(IneligibleReasonType.NO_CREDIT_CARD) -> {
            SecurPassEligibilityStatus.CARD_IS_MISSING
        }
        listByReasonType.contains(IneligibleReasonType.NO_PHONE_NUMBER) -> {
            SecurPassEligibilityStatus.PHONE_NUMBER_IS_MISSING
        }
        listByReasonType.contains(IneligibleReasonType.INELIGIBLE_AGENCY) -> {
            SecurPassEligibilityStatus.NOT_ALLOW_AGENCY
        }
        listByReasonType.contains(IneligibleReasonType.NO_INTERNET_SERVICE) -> {
            SecurPassEligibilityStatus.INTERNET_SERVICE_IS_MISSING
        }
        // A deprecated OS is reported only when no recognised server reason matched above.
        isOsDeprecated -> {
            SecurPassEligibilityStatus.DEPRECATED_ANDROID_VERSION
        }
        // A null or false indicator with no matching reason yields UNDEFINED.
        eligibilityIndicator == true -> {
            SecurPassEligibilityStatus.ELIGIBLE
        }
        else -> {
            SecurPassEligibilityStatus.UNDEFINED
        }
    }
}

/**
 * Converts the API response to a [SecurPassFinalize] object.
 */
fun SecurPassFinalizeEnrolmentInteractionBapi.toSecurPassFinalize(): SecurPassFinalize {
    // A missing finalize block or missing characteristics throws IllegalStateException.
    val finalize = this.securPassFinalizeEnrolment
        ?.characteristics
        ?: error("SecurPassFinalizeEnrolment response should not be null")
    // A missing date reaches parseDateTime as an empty string rather than null.
    val creationDate = finalize.creationDate.orEmpty()
    val activationDate = finalize.activationDate.orEmpty()
    Timber.i("Creation date = '$creationDate', Activation Date : '$activationDate'".addLogPrefix())
    val creationDateTime = parseDateTime(creationDate)
    val activationDateTime = parseDateTime(activationDate)
    // For example, creation at 10:00 and activation at 12:30 are 150 minutes apart, which gives a
    // delay of 3.
    return SecurPassFinalize(
        creationDate = creationDateTime,
        activationDate = activationDateTime,
        delay = hoursBetween(creationDateTime, activationDateTime)
    )
}
