package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.sdk.authentication.securpass.log.addLogPrefix
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassEligibilityStatus
import fr.lantabex.pulsar.securpass.ui.validation.outband.translation.uidata.Icg3DSTransaction
import fr.lantabex.pulsar.securpass.ui.validation.outband.translation.uidata.IcgAuthenticationTransaction
import fr.lantabex.pulsar.securpass.ui.validation.outband.translation.uidata.IcgGenericTransaction
import fr.lantabex.pulsar.securpass.ui.validation.outband.translation.uidata.IcgSensitiveOperationTransaction
import fr.lantabex.pulsar.securpass.ui.validation.outband.translation.uidata.IcgSignatureTransaction
import fr.lantabex.pulsar.securpass.ui.validation.outband.translation.uidata.IcgTransactionPisp
import timber.log.Timber

/**
 * Error tags carry only the typeErreur parameter. Unlike sendTag, the log line goes at info level
 * through addLogPrefix.
 */
fun TagManager.sendErrorTag(tagKey: String, errorType: SecurPassCustomTags.ErrorType) {
    Timber.i(addLogPrefix("SecurPass Tag: $tagKey, typeErreur=${errorType.text}"))
    tag(tagKey, "typeErreur" to errorType.text)
}

/**
 * Every dimension defaults to UNDEFINED, so a caller passes only the ones that apply. All five
 * parameters are still sent, with UNDEFINED text for the rest.
 */
fun TagManager.sendTag(
    tagKey: String,
    tagFunctionality: SecurPassCustomTags.Functionality = SecurPassCustomTags.Functionality.UNDEFINED,
    tagOrigin: SecurPassCustomTags.Origin = SecurPassCustomTags.Origin.UNDEFINED,
    tagType: SecurPassCustomTags.Type = SecurPassCustomTags.Type.UNDEFINED,
    tagContext: SecurPassCustomTags.Context = SecurPassCustomTags.Context.UNDEFINED,
    tagAuthenticationType: SecurPassCustomTags.AuthenticationType = SecurPassCustomTags.AuthenticationType.UNDEFINED,
) {
    Timber.d(
        "SecurPass Tag: $tagKey, " +
            "fonctionnalite=${tagFunctionality.text}, " +
            "provenance=${tagOrigin.text}, " +
            "type=${tagType.text}, " +
            "context=${tagContext.text}, " +
            "typeAuthentification=${tagAuthenticationType.text}",
    )
    // The tag key is passed by name so that the five pairs that follow are taken as the parameter
    // list.
    tag(
        tag = tagKey,
        "fonctionnalite" to tagFunctionality.text,
        "provenance" to tagOrigin.text,
        "type" to tagType.text,
        "contexte" to tagContext.text,
        "typeAuthentification" to tagAuthenticationType.text,
    )
}

/**
 * Only the seven missing-data or agency statuses listed get their own reason. Every other status
 * becomes UNKNOWN_REASON, including any status added later unless it gets its own branch here.
 */
fun ineligibilityReasonOf(securPassEligibilityStatus: SecurPassEligibilityStatus):
        SecurPassCustomTags.IneligibilityReason {
    return when (securPassEligibilityStatus) {
        SecurPassEligibilityStatus.PHONE_NUMBER_CARD_AND_MAIL_MISSING -> {
            SecurPassCustomTags.IneligibilityReason.MISSING_CARD_MAIL_AND_PHONE_NUMBER
        }

        SecurPassEligibilityStatus.PHONE_NUMBER_AND_CARD_MISSING -> {
            SecurPassCustomTags.IneligibilityReason.MISSING_CARD_AND_PHONE_NUMBER
        }

        SecurPassEligibilityStatus.CARD_AND_MAIL_MISSING -> {
            SecurPassCustomTags.IneligibilityReason.MISSING_CARD_AND_MAIL
        }

        SecurPassEligibilityStatus.PHONE_NUMBER_IS_MISSING -> {
            SecurPassCustomTags.IneligibilityReason.MISSING_PHONE_NUMBER
        }

        SecurPassEligibilityStatus.CARD_IS_MISSING -> {
            SecurPassCustomTags.IneligibilityReason.MISSING_CARD
        }

        SecurPassEligibilityStatus.NOT_ALLOW_AGENCY -> {
            SecurPassCustomTags.IneligibilityReason.AGENCY_NOT_ALLOWED
        }

        SecurPassEligibilityStatus.INTERNET_SERVICE_IS_MISSING -> {
            SecurPassCustomTags.IneligibilityReason.MISSING_INTERNET_SERVICE
        }

        else -> {
            SecurPassCustomTags.IneligibilityReason.UNKNOWN_REASON
        }
    }
}

/**
 * Ineligibility tags carry only the motifNonEligibilite parameter.
 */
fun TagManager.sendIneligibilityTag(
    tagKey: String,
    tagIneligibilityReason: SecurPassCustomTags.IneligibilityReason,
) {
    Timber.i(addLogPrefix("SecurPass Tag: $tagKey, motifNonEligibilite=${tagIneligibilityReason.text}"))
    tag(
        tag = tagKey,
        "motifNonEligibilite" to tagIneligibilityReason.text,
    )
}

/**
 * Maps the BPCE id of a generic transaction to its tag origin.
 * Unknown ids fall back to a generic operation.
 */
private fun originFromBpceId(bpceId: String?) = when (bpceId) {
    "2" -> SecurPassCustomTags.Origin.GENERIC_EMAIL_UPDATE
    "9" -> SecurPassCustomTags.Origin.GENERIC_SEPA_MAIL
    "10" -> SecurPassCustomTags.Origin.GENERIC_ELECTRONIC_SIGNATURE
    "12" -> SecurPassCustomTags.Origin.GENERIC_AUTHENTICATE
    "15" -> SecurPassCustomTags.Origin.GENERIC_MOBILE_NUMBER_UPDATE
    "16" -> SecurPassCustomTags.Origin.GENERIC_PIN_CODE_VISUALISATION
    "17" -> SecurPassCustomTags.Origin.GENERIC_THRESHOLD_MODIFICATION
    "18" -> SecurPassCustomTags.Origin.GENERIC_SEPA_TRANSFER
    "19" -> SecurPassCustomTags.Origin.GENERIC_ECONOMIC_SOCIAL_SOLIDARITY_DONATION
    "23" -> SecurPassCustomTags.Origin.GENERIC_INAPP_VERIFICATION
    "24" -> SecurPassCustomTags.Origin.GENERIC_SMART_WITHDRAWAL
    "26" -> SecurPassCustomTags.Origin.FORGOTTEN_PASSWORD
    "27" -> SecurPassCustomTags.Origin.GENERIC_PAN_DISPLAY
    "28" -> SecurPassCustomTags.Origin.GENERIC_ACTIVATION_DIGITAL_CARD
    "29" -> SecurPassCustomTags.Origin.GENERIC_BANK_CONNECT_ACTIVE_AUTHENTICATION
    "30" -> SecurPassCustomTags.Origin.GENERIC_CONSENT_MANDATE
    "31" -> SecurPassCustomTags.Origin.GENERIC_DECLARE_NEW_MANDATE
    "32" -> SecurPassCustomTags.Origin.GENERIC_REVOKE_A_MANDATE
    "33" -> SecurPassCustomTags.Origin.GENERIC_REMOVAL_DOUBT
    "34" -> SecurPassCustomTags.Origin.GENERIC_BANK_CONNECT_ACTIVE_AUTHENTICATION
    "39" -> SecurPassCustomTags.Origin.GENERIC_VALIDATION_GDU
    "94" -> SecurPassCustomTags.Origin.GENERIC_DONATION
    "97" -> SecurPassCustomTags.Origin.GENERIC_WERO_ENROLMENT
    "96" -> SecurPassCustomTags.Origin.GENERIC_GLOBAL_BENEFICIARY_LIST
    "95" -> SecurPassCustomTags.Origin.GENERIC_WERO_TRANSFER
    "93" -> SecurPassCustomTags.Origin.GENERIC_MOBILE_WITHDRAWAL_CODE

    "4", "90" -> SecurPassCustomTags.Origin.TRANSFER_OP

    else -> SecurPassCustomTags.Origin.GENERIC_OPERATION
}

/**
 * Only reached for OPS_ACCES sensitive operations. A null or unlisted operation id gives
 * UNDEFINED, not GENERIC_OPERATION as with BPCE ids.
 */
private fun originFromOperationId(opsId: String?) = when (opsId) {
    "AJOUT_CPT" -> SecurPassCustomTags.Origin.ADD_BENEFICIARY
    "OPS_GENERIQUE" -> SecurPassCustomTags.Origin.GENERIC_OPERATION
    "REDIRECT_CFN" -> SecurPassCustomTags.Origin.DIGITAL_SAFE
    "SOUSC_PORTEF" -> SecurPassCustomTags.Origin.SOUSCR_PORTEF
    "CTJC" -> SecurPassCustomTags.Origin.LINEBOURSE
    "ENROL_APAY" -> SecurPassCustomTags.Origin.APPLE_PAY
    "MODIF_CARTE_VAD" -> SecurPassCustomTags.Origin.MODIF_CARTE_VAD
    "VIR_SEPA_FR" -> SecurPassCustomTags.Origin.TRANSFER_OP
    "MOD_COORD" -> SecurPassCustomTags.Origin.MOD_COORD
    "CMD_CHQ" -> SecurPassCustomTags.Origin.CHECK_ORDER
    "REP_DRE" -> SecurPassCustomTags.Origin.SEPA_MAIL
    "MODIF_PLAFOND" -> SecurPassCustomTags.Origin.MODIF_PLAFOND

    else -> SecurPassCustomTags.Origin.UNDEFINED
}

/**
 * Only OPS_ACCES falls through to the operation id. Any other unlisted or null opsType gives
 * UNDEFINED.
 */
private fun originFromOpsType(transaction: IcgSensitiveOperationTransaction) = when (transaction.opsType) {
    "OPS_VIRT_UNIT" -> SecurPassCustomTags.Origin.TRANSFER_OP
    "OPS_VIRT_GROUPE" -> SecurPassCustomTags.Origin.TRANSFER_OP
    "OPS_ACTIV_BENEF" -> SecurPassCustomTags.Origin.ADD_BENEFICIARY
    "OPS_ACCES" -> originFromOperationId(transaction.operationId)

    else -> SecurPassCustomTags.Origin.UNDEFINED
}

/**
 * The BPCE id is checked before opsType, so ids 90 to 92 always give TRANSFER_OP. For example,
 * bpceId "91" with opsType "OPS_ACTIV_BENEF" yields TRANSFER_OP, not ADD_BENEFICIARY.
 */
private fun originFromSensitiveOperation(transaction: IcgSensitiveOperationTransaction) = when (transaction.bpceId) {
    "92" -> SecurPassCustomTags.Origin.TRANSFER_OP
    "91" -> SecurPassCustomTags.Origin.TRANSFER_OP
    "90" -> SecurPassCustomTags.Origin.TRANSFER_OP
    else -> originFromOpsType(transaction)
}

/**
 * A null transaction, or a subtype not listed here, gives UNDEFINED. Branches are tried in order,
 * so a type matching several checks takes the first. 3DS transactions carry their own origin,
 * which is returned as is.
 */
fun originOfTransaction(transaction: IcgAuthenticationTransaction?) = when (transaction) {
    is IcgSensitiveOperationTransaction -> originFromSensitiveOperation(transaction)
    is IcgGenericTransaction -> originFromBpceId(transaction.bpceId)
    is IcgSignatureTransaction -> SecurPassCustomTags.Origin.SIGNATURE
    is IcgTransactionPisp -> SecurPassCustomTags.Origin.TRANSFER_OP
    is Icg3DSTransaction -> transaction.securPassCustomTags
    else -> SecurPassCustomTags.Origin.UNDEFINED
}
