package fr.lantabex.pulsar.sdk.ui.webview.signature.enums

/**
 * Enumération des Code de retour
 */
enum class StatusCodesEnum(val code: String) {

    // Normal behaviour
    OK("OK"),

    // Technical Errors
    USER_NOT_FOUND("USER_NOT_FOUND"),

    USER_ERROR("USER_ERROR"),

    USER_BLOCKED("USER_BLOCKED"),

    SESSION_EXPIRED("SESSION_EXPIRED"),

    // Functionnal Errors for Signature services
    // Signature not allowed
    NON_HABILITE("SignatureNonHabilite"),

    // Error retrieving the signature folder list
    ERREUR_RESTITUTION("RestituerListeDossierSignatureError"),

    // Parapheur verrouille
    OPERATION_TRAYS_VIEW_LOCKED("ParapheurVerrouille"),

    // Inconsistency: signed on ICG, not signed on EQX
    INCOHERENCE_ICG_SIGNE_EQX_NONSIGNE("IncoherenceSignatureICGSigneEQXNonSigne"),

    // Transaction not in progress
    TRANSACTION_PAS_EN_COURS("TransactionPasEnCours"),

    // Signing Folder déjà signé
    DOSSIER_DEJA_SIGNE("DossierSignatureDejaSigne"),

    // Signing Folder not found
    DOSSIER_NON_TROUVE("DossierSignatureNonTrouve"),

    // Signatory is not a natural person
    SIGNATAIRE_NON_PERSONNE_PHYSIQUE("SignataireNonPersonnePhysique"),

    // No document to sign
    SIGNATAIRE_AUCUNE_PIECE("AucunePieceASigner"),

    // ICG unavailable
    INDISPONIBILITE_ICG("IndisponibiliteICG"),

    // Signature session preparation impossible
    PREPARATION_SESSION_IMPOSSIBLE("PreparationSessionSignatureImpossible"),

    // Insufficient signatory authentication level
    AUTHENTIFICATION_INSUFISANT("SignataireNiveauAuthentificationInsuffisant"),

    // Client provisioning is not possible
    PROVISIONING_ERROR("ProviosionnerClientImpossible"),

    // Internal error on signature workflow during signature session preparation
    PREPARER_SESSION_ERROR("PreparerSessionSignatureDossierError"),

    // Signature session registration impossible
    ENREGISTRER_IMPOSSIBLE("EnregistrementSessionSignatureImpossible"),

    // Error while registering the signature session
    ENREGISTRER_ERROR("EnregistrerSessionSignatureDossierError"),

    // Service specific exception or technical errors
    INTERNAL_ERROR("INTERNAL_ERROR");

    /**
     * Lookups here go through [code], never through name, because most codes differ from the
     * constant names.
     */
    companion object {

        /**
         * Retrieve enum from [code]
         * @param code code retrieved in response
         * @return [StatusCodesEnum] enum which match with the code or null
         */
        fun fromCode(code: String?): StatusCodesEnum? {
            // Exact, case-sensitive match on the wire value rather than the constant name
            // (NON_HABILITE is "SignatureNonHabilite"). Unknown or null codes return null, since
            // no entry has a null code.
            return entries.find { it.code == code }
        }

        /**
         * Returns every error status code, i.e. all values except [OK]
         */
        fun getErrorValues(): Array<StatusCodesEnum> {
            // This list is kept by hand in declaration order. A new error constant must also be
            // added here, or callers of this method will not treat it as an error.
            return arrayOf(
                    USER_NOT_FOUND,
                    USER_ERROR,
                    USER_BLOCKED,
                    SESSION_EXPIRED,
                    NON_HABILITE,
                    ERREUR_RESTITUTION,
                    OPERATION_TRAYS_VIEW_LOCKED,
                    INCOHERENCE_ICG_SIGNE_EQX_NONSIGNE,
                    TRANSACTION_PAS_EN_COURS,
                    DOSSIER_DEJA_SIGNE,
                    DOSSIER_NON_TROUVE,
                    SIGNATAIRE_NON_PERSONNE_PHYSIQUE,
                    SIGNATAIRE_AUCUNE_PIECE,
                    INDISPONIBILITE_ICG,
                    PREPARATION_SESSION_IMPOSSIBLE,
                    AUTHENTIFICATION_INSUFISANT,
                    PROVISIONING_ERROR,
                    PREPARER_SESSION_ERROR,
                    ENREGISTRER_IMPOSSIBLE,
                    ENREGISTRER_ERROR,
                    INTERNAL_ERROR
            )
        }
    }
}
