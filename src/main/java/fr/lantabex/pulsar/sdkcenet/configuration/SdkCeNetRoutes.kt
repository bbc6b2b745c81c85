/*
 * Maps each route key to its relative endpoint path, one map per backend service, and merges every
 * map into allRoutes. Paths containing %s are format templates, so callers must fill each
 * placeholder in order before sending the request. Paths without %s can be used as they are.
 */
package fr.lantabex.pulsar.sdkcenet.configuration

/**
 * Each path is built by concatenating a shared prefix with an endpoint suffix. For example, the
 * first entry gives "remiseEdi/v1/remisesEdi/search/byCriteria". The PUT variant of the operation
 * route takes two arguments: the remise segment first, then the operation segment.
 */
val remiseEdiRoutes = mapOf(
    MyApiRemiseRoutes.REMISE_EDI_SEARCH_BY_CRITERIA to "remiseEdi/v1/remisesEdi" + "/search/byCriteria",
    MyApiRemiseRoutes.REMISE_EDI_OPERATIONS_EDI to "remiseEdi/v1" + "/remiseEdi/%s/operationsEdi",
    MyApiRemiseRoutes.REMISE_EDI_PREPARATION_SIGNATURE to "remiseEdi/v1/remisesEdi" + "/preparationSignature",
    MyApiRemiseRoutes.REMISE_EDI_ACQUITTEMENT_SIGNATURE_PARME to "remiseEdi/v1/remisesEdi" + "/acquittementSignatureParme",
    MyApiRemiseRoutes.REMISE_EDI_SIGNED_EDI_REMITTANCE to "remiseEdi/v1/remisesEdi" + "/collectSignedEdiRemittance",
    MyApiRemiseRoutes.REMISE_EDI_DOWNLOAD_EDI_SIGNED_REMITTANCE to "remiseEdi/v1/remisesEdi" + "/downloadSignedEdiRemittance",
    MyApiRemiseRoutes.REMISE_EDI_COMPTES_EMETTEURS_SEARCH_BY_CRITERIA to "remiseEdi/v1" + "/comptesEmetteursVue/search/byCriteria",
    MyApiRemiseRoutes.REMISE_EDI_COMPTES_DESTINATAIRES_SEARCH_BY_CRITERIA to "remiseEdi/v1" + "/comptesDestinatairesVue/search/byCriteria",
    MyApiRemiseRoutes.REMISE_EDI_GROUPES_COMPTES_DESTINATAIRES to "remiseEdi/v1" + "/groupesComptesDestinataires",
    MyApiRemiseRoutes.REMISE_EDI_REMISE_WEB_EDI to "remiseEdi/v1" + "/remiseWebEdi",
    MyApiRemiseRoutes.REMISE_EDI_REMISE_WEB_EDI_PUT to "remiseEdi/v1" + "/remiseWebEdi/%s",
    MyApiRemiseRoutes.REMISE_EDI_REMISE_WEB_EDI_OPERATION_WEB_EDI to "remiseEdi/v1" + "/remiseWebEdi/%s/operationWebEdi",
    MyApiRemiseRoutes.REMISE_EDI_REMISE_WEB_EDI_OPERATION_WEB_EDI_PUT to "remiseEdi/v1" + "/remiseWebEdi/%s/operationWebEdi/%s",
    MyApiRemiseRoutes.REMISE_EDI_REMISE_WEB_EDI_REMISE_CONFIRMATION to "remiseEdi/v1" + "/remiseWebEdi/%s/remiseConfirmation",
    MyApiRemiseRoutes.REMISE_EDI_REMISE_WEB_EDI_REMISE_EDITION to "remiseEdi/v1" + "/remiseWebEdi/%s/editionWebEdi",
    MyApiRemiseRoutes.REMISE_EDI_SUPPRESSION_BATCH to "remiseEdi/v1/remisesEdi" + "/suppressionBatch"

)

val personneRoutes = mapOf(
    MyApiPersonneRoutes.PERSONNE_SEARCH_BY_ABONNEMENT_CE_NET_ID to "personne/v1/personnes/search/byAbonnementCenetId"
)

/**
 * The category list path has its typology name written into it, so it takes no arguments.
 */
val parametreRoutes = mapOf(
    MyApiParametreRoutes.PARAMETRE_CATEGORY_LIST to "ediParametre/v1/typologies/LISTE_CATEGORIE_VIREMENT",
    MyApiParametreRoutes.PARAMETRE_DATE_EXECUTION to "ediParametre/v1/dateExecution"
)

/**
 * FEATURE_USER_OBJECT_VIEWS takes one argument for its trailing %s segment, while the context view
 * path takes none.
 */
val subscriptionRoutes = mapOf(
    MyApiSubscriptionRoutes.SUBSCRIPTION_CONTEXT_VIEW to "subscription/v1/suscriptionContextView",
    MyApiSubscriptionRoutes.FEATURE_USER_OBJECT_VIEWS to "subscription/v1/userFeatureObjectViews/%s"
)

/**
 * The DETAIL path is the list path plus one %s segment, which selects a single synthesis view.
 */
val contractRoutes = mapOf(
    MyContractRoutes.CONTRACT_SYNTHESIS_VIEWS to "mycontract/v1/contractSynthesisViews",
    MyContractRoutes.CONTRACT_SYNTHESIS_VIEWS_DETAIL to "mycontract/v1/contractSynthesisViews/%s"
)

val transactionRoutes = mapOf(
    MyTransactionRoutes.TRANSACTION to "mytransaction/v1/transactions/%s",
    MyTransactionRoutes.TRANSACTIONS_SEARCH_BY_CONTRACT to "mytransaction/v1/transactions/search/byContract"
)
/**
 * BINARY takes two arguments in order: the digital box segment first, then the document segment.
 */
val digitalBoxRoutes = mapOf(
    MyApiDigitalBoxRoutes.VUE_DOCUMENTS to "digitalbox/v1/digitalbox/%s/vueDocuments",
    MyApiDigitalBoxRoutes.ELIGIBILITY to "digitalbox/v1/digitalbox/%s/eligibilite",
    MyApiDigitalBoxRoutes.BINARY to "digitalbox/v1/digitalbox/%s/vueDocuments/%s/binary"

)

val pdcSettingRoutes = mapOf(
    MyApiPdcSettingRoutes.DOCUMENT_FILING_PLAN_SETTINGS to "pdcSetting/v1/documentFilingPlanSettings/%s"
)

/**
 * Map plus keeps the right-hand value when a key repeats, so an equal key in a later map would
 * replace the value from an earlier one.
 */
val allRoutes = remiseEdiRoutes +
        personneRoutes +
        parametreRoutes +
        subscriptionRoutes +
        contractRoutes +
        transactionRoutes +
        digitalBoxRoutes +
        pdcSettingRoutes
