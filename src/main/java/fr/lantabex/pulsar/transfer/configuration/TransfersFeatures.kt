package fr.lantabex.pulsar.transfer.configuration

import fr.lantabex.pulsar.sdk.configuration.ConfigurationKey

/**
 * Paramètres concernant la feature Virements.
 */
enum class TransfersFeatures(override val paramKey: String? = null) : ConfigurationKey {

    /**
     * Paramètres indiquant si un utilisateur peut ou non effectuer des virements.
     * ```
     * true -> utilisateur autorisé
     * false -> utilisateur interdit
     * ```
     */
    ACTIVATE_TRANSFER("Transfer/ActivateTransfer"),

    /**
     * Paramètre indiquant si un utilisateur peut ou non ajouter un bénéficiaire à la volée.
     * ```
     * true -> autorisé
     * false -> interdit
     * ```
     */
    ADD_PAYEE("Transfer/AddPayee"),
    /**
     * Virement Instantané.
     * ```
     * true	-> Le virement instantané est activé
     * false -> L'option du virement instantané n'est pas activée
     * ```
     */
    INSTANT_PAYMENT("Transfer/InstantPayment"),
    /**
     * Virement Instantané à échéance différée.
     * ```
     * true	-> Le virement instantané à échéance différée est activé
     * false -> L'option du virement instantané à échéance différée n'est pas activée
     * ```
     */
    INSTANT_PAYMENT_EI("Transfer/InstantPaymentEI"),

    /**
     * Virement Paylib Particulier vers Professionnel
     * ```
     * true	-> Le virement Paylib est activé
     * false -> L'option du virement Paylib n'est pas activé
     * ```
     */
    PAYLIB_PTOP("Transfer/Paylib"),

    /**
     * Virement Epi
     * ```
     * true	-> Le virement Epi est activé
     * false -> L'option du virement Epi n'est pas activé
     * ```
     */
    TRANSFER_EPI("Transfer/Epi"),

    /**
     * SCAN IBAN
     * ```
     * true	-> Scan d'IBAN acitivé
     * false -> Scan d'IBAN non activé
     * ```
     */
    SCAN_IBAN("Transfer/ScanIban"),

    /**
     * SCAN IBAN A Partir de Document PDF
     * ```
     * true	-> Scan d'IBAN doc PDF activé
     * false -> Scan d'IBAN doc PDF non activé
     * ```
     */
    SCAN_IBAN_DOCUMENTS("Transfer/ScanIbanDoc"),

    /**
     * BANDEAU PROMO INTERSTITIELLE ( et CROSS SELL )
     * ```
     * true	-> Bandeau  Promo Interstitielle activé
     * false -> Bandeau Promo Interstitielle désactivé
     * ```
     */
    INTERSTITIAL_PROMOTIONAL("Transfer/InterstitielPromo"),
    /**
     * Virement vers Réserve Crédit succès modal
     * ```
     * true	-> Virement Réserve Crédit button  activé
     * false -> Virement Réserve Crédit button désactivé
     * ```
     */
    REVOLVING_CREDIT("Transfer/RevolvingCredit"),

    /**
     * Activation du virement WISE
     *
     * ```
     * true	 accède au virement
     * false rien
     * ```
     */
    TRANSFER_WISE("Transfer/Wise"),

    /**
     * Appel au service [transfer/v3/eligibilities]
     * en tant que *Third-party checks*.
     */
    ELIGIBILITY_V3("Transfer/TransferEligibilityV3"),

    /**
     *Appel au service [transfer/v2/{Identifiant interne}.
     */
    TRANSFER_REQUEST_V2("Transfer/TransferRequestV2"),

    /**
     * Paramètre indiquant si le badge pro s’affiche sur le sélecteur de compte.
     * ```
     * true -> affiche le badge pro
     * false -> masque le badge pro
     * ```
     */
    DISPLAY_PRO_INDICATOR(),

    /**
     * Paramètre indiquant si le message indiquant à l'utilisateur que seul les RIB détenu auprès
     * de la banque sont disponible à la source.
     * ```
     * true -> affiche le message
     * false -> masque le message
     * ```
     */
    ACCOUNT_SELECTION_LEGAL_NOTICE("Transfer/DisplayDSP2Message"),

    /**
     * Paramètre indiquant si les pour le service [transfer/v2/{Identifiant interne}
     * le libellé utilisé est celui du propriétaire.
     * ```
     * true	-> Le Nom du propriétaire
     * false -> L'information est envoyée en blanc.
     * ```
     */
    TRANSFER_REQUEST_V2_USE_CREDITOR_OWNER_LABEL("Transfer/ActivateOwnerLabelRequestV2"),

    /**
     * BANDEAU PAGE RECAP Virement ( Demandez un retour d’expérience )
     * ```
     * true	-> Bandeau retour d’expérience activé
     * false -> Bandeau retour d’expérience désactivé
     * ```
     */
    ACTIVATE_USER_FEEDBACK("Transfer/ActivateUserFeedback"),
    /**
     * PARTAGE Virement ( diffusez votre virement )
     * ```
     * true	-> Bandeau  Partage Virement activé
     * false -> Bandeau Promo Partage  désactivé
     * ```
     */
    TRANSFER_SHARING("Transfer/InformCreditor"),

    /**
     * IMPRESSION RECAP du Virement
     * ```
     * true	-> icone Imprimer pdf  Partage Virement activé
     * false -> icone masqué
     * ```
     */
    TRANSFER_PRINT("Transfer/PrintSummary"),

    /**
     * Clé indiquant si l'utilisateur a vu le pop-up de sélection du pays du bénéficiaire.
     *```
     * true -> L'utilisateur a vu le pop-up.
     *```
     */
    PAYEE_COUNTRY_SELECTION(),

    /**
     * Clé indiquant si l'utilisateur a vu le message ajout de bénéficiaire.
     *```
     * true -> L'utilisateur a vu le le message.
     *```
     */
    PAYEE_NEW_ADD_INFORMATION(),

    /**
     * AFFICHAGE DE LA REFERENCE DEBITEUR LORS DU VIREMENT
     * ```
     * true	-> icone modifie dans formulaire apparait
     * false -> rien
     * ```
     */
    TRANSFER_DISPLAY_REFERENCE_DEBTOR_EDITION("Transfer/DisplayRefDebtorEdition"),

    /**
     * Activation du virement ASSURANCE VIE
     *
     * ```
     * true	 on affiche le picto
     * false rien
     * ```
     */
    TRANSFER_LIFE_INSURANCE("Transfer/LifeInsurance"),

    /**
     * Activation de la consultation des plafonds de virement
     *
     * ```
     * true	 on renseigne le montant restant disponible calculé
     * false rien
     * ```
     */
    TRANSFER_LIMITS_CONSULTATION("Transfer/LimitsConsultation"),

    /**
     * Activation du message d'information et de migration du paylib actuel vers le Wero
     *
     * ```
     * true	 on affiche le message lors de l'ajout d'un bénéficiaire et l'accessibilité de sa migration
     * false rien
     * ```
     */
    TRANSFER_PAYLIB_TO_WERO("Transfer/UpdatePaylibToWero"),

    /**
     * Activation de la fonctionnalité du parapheur
     *
     * ```
     * true	 on affiche la fonctionnalité du parapheur
     * false rien
     * ```
     */
    TRANSFER_VALIDATE_PARAPHEUR("Transfer/ValidateParapheur");

    /**
     * Returns the configuration path given to the entry, for example "Transfer/Wise" for
     * TRANSFER_WISE. DISPLAY_PRO_INDICATOR, PAYEE_COUNTRY_SELECTION and PAYEE_NEW_ADD_INFORMATION
     * take the default argument, so value is null for them and callers must handle null. The path
     * comes from paramKey, not from the entry name, so renaming an entry keeps its key while
     * editing the string changes which setting is read; some paths also differ in spelling from
     * their names, such as "Transfer/InterstitielPromo" for INTERSTITIAL_PROMOTIONAL.
     */
    val value: String?
        get() = paramKey
}
