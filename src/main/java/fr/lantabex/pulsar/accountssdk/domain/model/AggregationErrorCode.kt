/*
 * Lists the aggregation error codes, each with its code string as received and two display texts,
 * a short one and a longer one. fromCode turns a received code string back into an entry. The
 * authentication status compares response codes against these entries to pick its branch, and the
 * sync status keeps the matched entry as its error.
 */
package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.accountssdk.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * Texts are not unique per code: several entries reuse the same string resource, and some use
 * empty() for one or both texts.
 */
enum class AggregationErrorCode(
    val code: String,
    val error: StringFactory,
    val longError: StringFactory
) {

    NONE(
        code = "None",
        error = empty(),
        longError = empty()
    ),
    AUTHENTICATION_FAILED(
        code = "AuthenticationFailed",
        error = fromResources(R.string.d),
        longError = fromResources(R.string.j)
    ),
    ADDITIONAL_INFORMATION_NEEDED(
        code = "AdditionalInformationNeeded",
        error = fromResources(R.string.c),
        longError = empty()
    ),
    TEMPORARILY_UNAVAILABLE(
        code = "TemporarilyUnavailable",
        error = fromResources(R.string.g),
        longError = fromResources(R.string.n)
    ),
    USER_INTERACTION_NEEDED(
        code = "UserInteractionNeeded",
        error = fromResources(R.string.c),
        longError = fromResources(R.string.i)
    ),
    PASSWORD_EXPIRED(
        code = "PasswordExpired",
        error = fromResources(R.string.e),
        longError = fromResources(R.string.l)
    ),
    INACTIVE_CONNECTION(
        code = "InactiveConnection",
        error = fromResources(R.string.f),
        longError = fromResources(R.string.m)
    ),
    UNKNOWN_ERROR(
        code = "UnknownError",
        error = fromResources(R.string.h),
        longError = fromResources(R.string.m)
    ),
    SCA_REQUIRED(
        code = "ScaRequired",
        error = fromResources(R.string.c),
        longError = empty()
    ),
    DECOUPLED(
        code = "Decoupled",
        error = fromResources(R.string.c),
        longError = fromResources(R.string.k)
    ),
    WEB_AUTH_REQUIRED(
        code = "WebAuthRequired",
        error = empty(),
        longError = empty()
    );

    companion object {
        /**
         * Matching is exact and case-sensitive. A null or unknown string returns null rather than
         * NONE, so "none" gives null.
         */
        fun fromCode(code: String?): AggregationErrorCode? {
            return values().firstOrNull { it.code == code }
        }
    }
}
