/*
 * Maps each customer segment to a server code, an authentication request id and a digital
 * parameters id, kept as file-private constants below. Several entries reuse another segment's
 * values, so the derived flags work from serverCode, and getTagId works from authRequestId, rather
 * than from the entry itself.
 */
package fr.lantabex.pulsar.sdk.domain.model

enum class ServiceType(
    val serverCode: String,
    val authRequestId: Int,
    val digitalParametersId: Int
) {
    PRIVATE(CODE_PRIVATE, AUTH_REQUEST_ID_PRIVATE, DIGITAL_PARAM_ID_PRIVATE),
    PROFESSIONAL(CODE_PROFESSIONAL, AUTH_REQUEST_ID_PROFESSIONAL, DIGITAL_PARAM_ID_PROFESSIONAL),
    PROTECTED_PERSON(
        CODE_PROTECTED_PERSON,
        AUTH_REQUEST_ID_PROTECTED_PERSON,
        DIGITAL_PARAM_ID_PROTECTED_PERSON
    ),
    PUBLIC_SECTOR(
        CODE_PUBLIC_SECTOR,
        AUTH_REQUEST_ID_PUBLIC_SECTOR,
        DIGITAL_PARAM_ID_PUBLIC_SECTOR
    ),
    COMPANY(CODE_COMPANY, AUTH_REQUEST_ID_COMPANY, DIGITAL_PARAM_ID_COMPANY),
    /**
     * Shares the professional code and auth id but has its own digital parameters id, 6.
     */
    LEGAL_PERSON(
        CODE_PROFESSIONAL,
        AUTH_REQUEST_ID_PROFESSIONAL,
        DIGITAL_PARAM_ID_LEGAL_PERSON
    ),
    /**
     * Identical in all three values to PROFESSIONAL, so only isMoralPerson tells them apart.
     */
    MORAL_PERSON(CODE_PROFESSIONAL, AUTH_REQUEST_ID_PROFESSIONAL, DIGITAL_PARAM_ID_PROFESSIONAL),
    EI_CE_NET(CODE_COMPANY, AUTH_REQUEST_ID_COMPANY, DIGITAL_PARAM_ID_COMPANY),
    EI_SUBSCRIPTION_PRO(CODE_COMPANY, AUTH_REQUEST_ID_COMPANY, DIGITAL_PARAM_ID_COMPANY),
    EI_SUBSCRIPTION_PART(CODE_PRIVATE, AUTH_REQUEST_ID_PRIVATE, DIGITAL_PARAM_ID_PRIVATE);

    fun getTagId(): String {
        // Ids 3 and 5 swap, giving "5" and "3"; the other ids map to themselves, and an id outside
        // 1 to 5 gives an empty string.
        return when (authRequestId) {
            1 -> "1"
            2 -> "2"
            3 -> "5"
            4 -> "4"
            5 -> "3"
            else -> ""
        }
    }

    /**
     * True for COMPANY, EI_CE_NET and EI_SUBSCRIPTION_PRO, which all carry the company code.
     */
    val isCompany: Boolean
        get() = serverCode == CODE_COMPANY

    val isMoralPerson: Boolean
        get() = this == MORAL_PERSON

    /**
     * False only for PRIVATE and EI_SUBSCRIPTION_PART.
     */
    val isNotPrivate: Boolean
        get() = serverCode != CODE_PRIVATE

}

private const val AUTH_REQUEST_ID_PRIVATE = 1
private const val AUTH_REQUEST_ID_PROFESSIONAL = 2
private const val AUTH_REQUEST_ID_PROTECTED_PERSON = 3
private const val AUTH_REQUEST_ID_PUBLIC_SECTOR = 4
private const val AUTH_REQUEST_ID_COMPANY = 5

private const val DIGITAL_PARAM_ID_PRIVATE = 1
private const val DIGITAL_PARAM_ID_PROFESSIONAL = 2
private const val DIGITAL_PARAM_ID_PROTECTED_PERSON = 3
private const val DIGITAL_PARAM_ID_PUBLIC_SECTOR = 4
private const val DIGITAL_PARAM_ID_COMPANY = 5
private const val DIGITAL_PARAM_ID_LEGAL_PERSON = 6

private const val CODE_PRIVATE = "part"
private const val CODE_PROFESSIONAL = "pro"
private const val CODE_PROTECTED_PERSON = "pp"
private const val CODE_PUBLIC_SECTOR = "sp"
private const val CODE_COMPANY = "ent"
