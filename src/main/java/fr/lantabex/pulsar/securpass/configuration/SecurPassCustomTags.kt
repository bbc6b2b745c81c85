package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.comm.bapi.error.BAPIException

/**
 * Has no state. It only groups the nested enums and an empty companion.
 */
class SecurPassCustomTags {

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
       * Only a BAPIException with status 400, 404 or 500 gets its own entry. Any other status, and
       * any other throwable, maps to TECHNICAL_ERROR.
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
    UNDEFINED(""),
    OPERATION("operation"),
    SETTINGS("reglages"),
    PUSH("push"),
    BIOMETRY("biometrie"),
    CODE("code");

    /**
     * These empty companions exist so extension functions can be declared on the companion from
     * other files.
     */
    companion object {}
  }

  enum class Switch(val text: String) {
    ON("on"),
    OFF("off");

    companion object {}
  }

  /**
   * Texts are not unique. SEPA_MAIL and GENERIC_SEPA_MAIL share "sepa mail", MODIF_PLAFOND and
   * GENERIC_THRESHOLD_MODIFICATION share "modification plafond", and several GENERIC_* entries
   * share "operation generique". A lookup by text cannot recover a single entry.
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
    /**
     * Has the same text as GENERIC_OPERATION, so a value built from this text cannot tell the two
     * apart.
     */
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
    /**
     * UNKNOWN is a named value like the others. Nothing shown here substitutes it automatically
     * for an unmatched origin.
     */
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
