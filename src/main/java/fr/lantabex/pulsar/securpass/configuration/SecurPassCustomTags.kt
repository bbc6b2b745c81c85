/*
 * Defines the text values sent as analytics tag parameters and the helpers that send them through
 * TagManager. Each enum entry carries the string that is sent, so callers pass enum values and the
 * helpers read .text. Each helper logs the event with Timber and then calls tag with fixed
 * parameter keys. The mapping functions turn domain inputs into these values: a thrown error into
 * an ErrorType, an eligibility status into an IneligibilityReason, and an authentication
 * transaction into an Origin by its type and then its bpceId, opsType or operationId.
 */
package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.comm.bapi.error.BAPIException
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
 * Only a holder for the tag enums; it has no state and its companion is empty.
 */
class SecurPassCustomTags {

  /**
   * text becomes the typeErreur value in sendErrorTag.
   */
  enum class ErrorType(val text: String) {
    WRONG_SMS_INPUT("sms errone"),
    WRONG_INPUT("saisie erronee"),
    ERROR_400("400"),
    ERROR_404("404"),
    ERROR_500("500"),
    SERVICE_UNAVAILABLE("indisponible"),
    TECHNICAL_ERROR("erreur technique"),
    PIN_INPUT_RULES("criteres non respectes"),
    PIN_INPUT_NOT_IDENTICAL("code non identique"),
    SEVERAL_INPUT("plusieurs essais infructueux");

    companion object {
      /**
       * Only a BAPIException with status 400, 404 or 500 gets its own entry. A BAPIException with
       * 503, or any other exception type, gives TECHNICAL_ERROR. SERVICE_UNAVAILABLE and the
       * input-related entries are never returned here, so callers choose them directly.
       */
      fun fromThrowable(throwable: Throwable) =
        when (throwable) {
          is BAPIException -> when (throwable.statusCode) {
            400 -> ERROR_400
            404 -> ERROR_404
            500 -> ERROR_500
            else -> TECHNICAL_ERROR
          }
          else -> TECHNICAL_ERROR
        }
    }
  }

  enum class Context(val text: String) {
    /**
     * UNDEFINED carries an empty string and is what sendTag passes when the caller gives no
     * context.
     */
    UNDEFINED(""),
    OPERATION("operation"),
    SETTINGS("reglages"),
    PUSH("push"),
    BIOMETRY("biometrie"),
    CODE("code");

    /**
     * The empty companion gives the enum a Companion object that extension functions can be
     * declared on.
     */
    companion object {}
  }

  enum class Switch(val text: String) {
    ON("on"),
    OFF("off");

    companion object {}
  }

  /**
   * Several entries share one text, so the tag value alone does not tell them apart. SEPA_MAIL and
   * GENERIC_SEPA_MAIL both send sepa mail. GENERIC_OPERATION, GENERIC_SEPA_TRANSFER,
   * GENERIC_ECONOMIC_SOCIAL_SOLIDARITY_DONATION and GENERIC_INAPP_VERIFICATION all send operation
   * generique.
   */
  enum class Origin(val text: String) {
    UNDEFINED(""),
    SELFCARE("selfcare"),
    AUTOPROMO("interstitiel autopromotion"),
    ADD_BENEFICIARY("ajout de beneficiaire"),
    TRANSFER_OP("virement"),
    SIGNATURE("signature electronique"),
    ENROLLMENT_AGENCY("enrolement ptu"),
    SP_TRANSFER("transfert"),
    SP_REINSTALL("reinstallation"),
    SP_CODE_FORGOT("code securpass oublie"),
    SP_CODE_BLOCKED("code securpass bloque"),
    ADD_BENEF_WITHOUT_IBAN("ajout de beneficiaire sans iban"),
    THREE_DS("achat en ligne"),
    THREE_DS_ADD_CARD("npa : ajout carte"),
    PORTEFEUILLE_NUMERIQUE("portefeuille numerique"),
    SEPA_MAIL("sepa mail"),
    MODIF_PLAFOND("modification plafond"),
    DIGITAL_SAFE("coffre fort numérique"),
    APPLE_PAY("apple pay"),
    MOD_COORD("modification de coordonnees (mail)"),
    MODIF_CARTE_VAD("paiement a distance"),
    LOGIN_VALIDATION("validation login"),
    CHECK_ORDER("commande cheque"),
    LINEBOURSE("acces linebourse"),
    SOUSCR_PORTEF("souscription portefeuille"),
    GENERIC_OPERATION("operation generique"),
    GENERIC_EMAIL_UPDATE("maj adresse mail"),
    GENERIC_SEPA_MAIL("sepa mail"),
    GENERIC_ELECTRONIC_SIGNATURE("signature electronique"),
    GENERIC_MOBILE_NUMBER_UPDATE("maj numero mobile"),
    GENERIC_PIN_CODE_VISUALISATION("visualisation pin"),
    GENERIC_THRESHOLD_MODIFICATION("modification plafond"),
    GENERIC_SEPA_TRANSFER("operation generique"),
    GENERIC_ECONOMIC_SOCIAL_SOLIDARITY_DONATION("operation generique"),
    GENERIC_INAPP_VERIFICATION("operation generique"),
    GENERIC_SMART_WITHDRAWAL("smart retrait"),
    GENERIC_AUTHENTICATE("authentification"),
    FORGOTTEN_PASSWORD("mot de passe oublie"),
    GENERIC_PAN_DISPLAY("plc : affichage pan de la cb"),
    GENERIC_ACTIVATION_DIGITAL_CARD("plc : activation de la carte digitale"),
    GENERIC_CONSENT_MANDATE("mandat : consentir"),
    GENERIC_DECLARE_NEW_MANDATE("mandat : declarer nouveau"),
    GENERIC_REVOKE_A_MANDATE("mandat : revoquer"),
    GENERIC_REMOVAL_DOUBT("plc : leve de doute"),
    GENERIC_VALIDATION_GDU("gestion des droits utilisateur"),
    GENERIC_MOBILE_WITHDRAWAL_CODE("retrait sms : code retrait mobile"),
    GENERIC_BANK_CONNECT_ACTIVE_AUTHENTICATION("bank connect : demande de verification identite"),
    GENERIC_WERO_ENROLMENT("wero : enrolement"),
    GENERIC_WERO_TRANSFER("wero : virement"),
    GENERIC_DONATION("virement faire un don"),
    GENERIC_GLOBAL_BENEFICIARY_LIST("ajout de beneficiaire multiple"),
    UNKNOWN("inconnu");

    companion object {}
  }

  enum class Type(val text: String) {
    UNDEFINED(""),
    INBAND("inband"),
    OUTBAND("outband");

    companion object {}
  }

  companion object {}

  enum class AuthenticationType(val text: String) {
    UNDEFINED(""),
    PIN("saisie code"),
    BIOMETRY("biometrie android");

    companion object {}
  }

  /**
   * Values produced by ineligibilityReasonOf and sent as motifNonEligibilite; BLOCKED_BY_AGENCY is
   * not among the values that function returns.
   */
  enum class IneligibilityReason(val text: String) {
    UNKNOWN_REASON("motif inconnu"),
    MISSING_CARD("carte bleue manquante"),
    MISSING_PHONE_NUMBER("numero mobile manquant"),
    MISSING_CARD_AND_PHONE_NUMBER("carte bleue et numero mobile manquants"),
    MISSING_CARD_MAIL_AND_PHONE_NUMBER("carte bleue, mail et numero mobile manquants"),
    MISSING_CARD_AND_MAIL("carte bleue et mail manquants"),
    AGENCY_NOT_ALLOWED("pas disponible pour cette agence"),
    MISSING_INTERNET_SERVICE("pas de service internet"),
    BLOCKED_BY_AGENCY("blocage agence");

    companion object {}
  }

  enum class Functionality(val text: String) {
    UNDEFINED(""),
    ENROLMENT("enrolement"),
    REINITIALISATION("reinitialisation"),
    USAGE("usage");

    companion object {}
  }
}

/**
 * Logs at info level with the SecurPass log prefix, then sends a single typeErreur parameter under
 * tagKey.
 */
fun TagManager.sendErrorTag(tagKey: String, errorType: SecurPassCustomTags.ErrorType) {
    Timber.i("SecurPass Tag: $tagKey, typeErreur=${errorType.text}".addLogPrefix())
    tag(tagKey, "typeErreur" to errorType.text)
}

/**
 * Every parameter defaults to its UNDEFINED entry, so a call with only tagKey still passes all
 * five keys, each with an empty string.
 */
fun TagManager.sendTag(
    tagKey: String,
    tagFunctionality: SecurPassCustomTags.Functionality = SecurPassCustomTags.Functionality.UNDEFINED,
    tagOrigin: SecurPassCustomTags.Origin = SecurPassCustomTags.Origin.UNDEFINED,
    tagType: SecurPassCustomTags.Type = SecurPassCustomTags.Type.UNDEFINED,
    tagContext: SecurPassCustomTags.Context = SecurPassCustomTags.Context.UNDEFINED,
    tagAuthenticationType: SecurPassCustomTags.AuthenticationType = SecurPassCustomTags.AuthenticationType.UNDEFINED,
) {
    // Unlike the error and ineligibility helpers, this logs at debug level and without
    // addLogPrefix.
    Timber.d(
        "SecurPass Tag: $tagKey, " +
            "fonctionnalite=${tagFunctionality.text}, " +
            "provenance=${tagOrigin.text}, " +
            "type=${tagType.text}, " +
            "context=${tagContext.text}, " +
            "typeAuthentification=${tagAuthenticationType.text}",
    )
    // The parameter keys fonctionnalite, provenance, type, contexte and typeAuthentification are
    // fixed here; a caller can change only the values.
    tag(
        tagKey,
        "fonctionnalite" to tagFunctionality.text,
        "provenance" to tagOrigin.text,
        "type" to tagType.text,
        "contexte" to tagContext.text,
        "typeAuthentification" to tagAuthenticationType.text,
    )
}

/**
 * Seven statuses have their own reason, and every other status gives UNKNOWN_REASON. Example:
 * CARD_AND_MAIL_MISSING gives MISSING_CARD_AND_MAIL.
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
 * Same pattern as sendErrorTag: an info log with the prefix, then one motifNonEligibilite
 * parameter.
 */
fun TagManager.sendIneligibilityTag(
    tagKey: String,
    tagIneligibilityReason: SecurPassCustomTags.IneligibilityReason,
) {
    Timber.i("SecurPass Tag: $tagKey, motifNonEligibilite=${tagIneligibilityReason.text}".addLogPrefix())
    tag(
        tagKey,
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
 * Reached only for OPS_ACCES operations through originFromOpsType. Unlike originFromBpceId, an
 * unknown or null id gives UNDEFINED rather than GENERIC_OPERATION. Example: CMD_CHQ gives
 * CHECK_ORDER.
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
 * OPS_ACCES is the only ops type that defers to the operation id. Both transfer types give
 * TRANSFER_OP, and an unknown or null opsType gives UNDEFINED.
 */
private fun originFromOpsType(transaction: IcgSensitiveOperationTransaction) = when (transaction.opsType) {
    "OPS_VIRT_UNIT" -> SecurPassCustomTags.Origin.TRANSFER_OP
    "OPS_VIRT_GROUPE" -> SecurPassCustomTags.Origin.TRANSFER_OP
    "OPS_ACTIV_BENEF" -> SecurPassCustomTags.Origin.ADD_BENEFICIARY
    "OPS_ACCES" -> originFromOperationId(transaction.operationId)

    else -> SecurPassCustomTags.Origin.UNDEFINED
}

/**
 * bpceId 90, 91 and 92 are checked first and win over opsType: a transaction with bpceId 91 and
 * opsType OPS_ACTIV_BENEF gives TRANSFER_OP. Any other bpceId, including null, falls through to
 * originFromOpsType. bpceId is not passed to originFromBpceId here, so 12 on a sensitive operation
 * does not give GENERIC_AUTHENTICATE.
 */
private fun originFromSensitiveOperation(transaction: IcgSensitiveOperationTransaction) = when (transaction.bpceId) {
    "92" -> SecurPassCustomTags.Origin.TRANSFER_OP
    "91" -> SecurPassCustomTags.Origin.TRANSFER_OP
    "90" -> SecurPassCustomTags.Origin.TRANSFER_OP
    else -> originFromOpsType(transaction)
}

/**
 * Entry point for tag origins, where the first matching type branch decides. A null transaction or
 * an unlisted subtype gives UNDEFINED, and a 3DS transaction supplies its own Origin through
 * securPassCustomTags. Generic transactions go through the bpceId table: 4 or 90 gives
 * TRANSFER_OP, and an unknown id gives GENERIC_OPERATION.
 */
fun originOfTransaction(transaction: IcgAuthenticationTransaction?) = when (transaction) {
    is IcgSensitiveOperationTransaction -> originFromSensitiveOperation(transaction)
    is IcgGenericTransaction -> originFromBpceId(transaction.bpceId)
    is IcgSignatureTransaction -> SecurPassCustomTags.Origin.SIGNATURE
    is IcgTransactionPisp -> SecurPassCustomTags.Origin.TRANSFER_OP
    is Icg3DSTransaction -> transaction.securPassCustomTags
    else -> SecurPassCustomTags.Origin.UNDEFINED
}
