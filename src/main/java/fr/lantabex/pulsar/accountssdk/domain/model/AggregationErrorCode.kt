package fr.lantabex.pulsar.accountssdk.domain.model

import fr.lantabex.pulsar.accountssdk.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.emptyString
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.stringRes

/**
 * Pairs each code string with a short and a long message. Several codes share the same message,
 * and some use an empty one.
 */
enum class AggregationErrorCode(
    val code: String,
    val error: StringFactory,
    val longError: StringFactory
) {

    /**
     * NONE is matched from the code string "None", which is separate from a missing code.
     */
    NONE(
        code = "None",
        error = emptyString(),
        longError = emptyString()
    ),
    AUTHENTICATION_FAILED(
        code = "AuthenticationFailed",
        error = stringRes(R.string.d),
        longError = stringRes(R.string.j)
    ),
    ADDITIONAL_INFORMATION_NEEDED(
        code = "AdditionalInformationNeeded",
        error = stringRes(R.string.c),
        longError = emptyString()
    ),
    TEMPORARILY_UNAVAILABLE(
        code = "TemporarilyUnavailable",
        error = stringRes(R.string.g),
        longError = stringRes(R.string.n)
    ),
    USER_INTERACTION_NEEDED(
        code = "UserInteractionNeeded",
        error = stringRes(R.string.c),
        longError = stringRes(R.string.i)
    ),
    PASSWORD_EXPIRED(
        code = "PasswordExpired",
        error = stringRes(R.string.e),
        longError = stringRes(R.string.l)
    ),
    INACTIVE_CONNECTION(
        code = "InactiveConnection",
        error = stringRes(R.string.f),
        longError = stringRes(R.string.m)
    ),
    UNKNOWN_ERROR(
        code = "UnknownError",
        error = stringRes(R.string.h),
        longError = stringRes(R.string.m)
    ),
    SCA_REQUIRED(
        code = "ScaRequired",
        error = stringRes(R.string.c),
        longError = emptyString()
    ),
    DECOUPLED(
        code = "Decoupled",
        error = stringRes(R.string.c),
        longError = stringRes(R.string.k)
    ),
    WEB_AUTH_REQUIRED(
        code = "WebAuthRequired",
        error = emptyString(),
        longError = emptyString()
    );

    companion object {
        /**
         * Matches the exact, case-sensitive code string. A null or unknown code returns null, not
         * NONE, so callers must handle null separately from NONE.
         */
        fun fromCode(code: String?): AggregationErrorCode? {
            return values().firstOrNull { it.code == code }
        }
    }
}
