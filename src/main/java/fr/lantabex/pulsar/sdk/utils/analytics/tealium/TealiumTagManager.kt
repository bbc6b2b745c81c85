/*
 * Sends analytics tags to Tealium and builds a visitor-context string for the same session. tag()
 * asks the TagProvider for the tag definition that matches a key. It merges the tag's own data, a
 * custom datalayer, general app and session data, and customer-profile data into one map. It then
 * sends that map as a view or an event, chosen by the tag's rule property. Customer fields are
 * read from the customer synthesis view each time they are needed, and a missing field becomes an
 * empty string. tag() does nothing when Tealium is disabled in the configuration.
 */
package fr.lantabex.pulsar.sdk.utils.analytics.tealium

import fr.lantabex.pulsar.comm.extension.kotlin.mapOfNotNull
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.general.isTealiumEnabled
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.datasource.cookieconsent.CookieConsentManager
import fr.lantabex.pulsar.sdk.domain.dao.TagManagerDao
import fr.lantabex.pulsar.sdk.domain.repository.customer.CustomerSynthesisPreferencesWrapper
import fr.lantabex.pulsar.sdk.utils.accessibility.AccessibilityManager
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.analytics.TagProvider
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toLowerFrench
import timber.log.Timber

/**
 * Implements TagManager on top of a TealiumWrapper. mobilePlatform is mapped to the mobile service
 * type, and brandTag is written as the "enseigne" entry of the visitor context.
 */
internal class TealiumTagManager(
    private val tealiumWrapper: TealiumWrapper,
    private val tagProvider: TagProvider<TealiumTag>,
    private val pulsarConfiguration: PulsarConfiguration,
    private val cookieConsentManager: CookieConsentManager,
    private val tagManagerDao: TagManagerDao,
    private val dateManager: DateManager,
    private val customerSynthesisPreferencesWrapper: CustomerSynthesisPreferencesWrapper,
    private val accessibilityManager: AccessibilityManager,
    private val mobilePlatform: String,
    private val brandTag: String,
) : TagManager {

    override fun getCustomPrefix(): String {
        // Each visitor-context entry becomes "key=value", and the entries are joined with "$", for
        // example "codet=A$codec=B". With no customer synthesis view, the map is empty and the
        // result is just the prefix.
        val visitorContext = buildVisitorContext()
            .map { "${it.key}=${it.value}" }
            .joinToString(separator = "$")
        // Gives "visitor_context=codet=A$codec=B$…". Entries keep the order in which
        // buildVisitorContext declares them.
        return "$CARTOUCHE$visitorContext"
    }

    /**
     * Null when the wrapper holds no Tealium instance or the instance has no data sources.
     */
    override fun getTagKey(): String? = tealiumWrapper.tealium?.dataSources?.visitorId

    override fun tag(
        tagKey: String,
        vararg customArguments: Pair<String, String?>,
        customPrefix: String,
        eventName: String?
    ) {
        if (pulsarConfiguration.isTealiumEnabled) {
            // Returns null when the key has no entry in the tagging plan, which skips the let
            // block below.
            val tag = tagProvider.createTag(tagKey, customArguments.toList())
            val trackSuccess = tag?.let {
                // Map `+` lets later maps replace earlier ones on a shared key. Client data
                // overrides general data, which overrides the custom datalayer, which overrides
                // the tag's own prefixed data.
                val data = it.prefixTagData() + buildCustomDatalayer(
                    customArguments = it.customArguments.filterIsInstance<Pair<String, String?>>(),
                    customPrefix = customPrefix
                ) + buildGeneralData() + buildClientsData()
                // An explicit eventName from the caller wins over the event name stored in the tag
                // definition.
                val tealiumTrackEventName = eventName ?: it.eventName
                Timber.d("Tealium $tealiumTrackEventName data = $tagKey $data")

                // A null rule (property absent) and an unrecognised rule both end in
                // logMissingRule, and nothing is sent.
                when (it.getRule()?.toLowerFrench()) {
                    PAGE_LOAD_FRENCH_VALUE -> tealiumWrapper.tealium?.trackView(tealiumTrackEventName, data)
                    CLICK_EVENT_FRENCH_VALUE -> tealiumWrapper.tealium?.trackEvent(tealiumTrackEventName, data)
                    else -> logMissingRule()
                }
            }
            // A null tag from createTag leaves trackSuccess null, so the key is logged as absent
            // from the tagging plan.
            trackSuccess ?: logUnknownTag(tagKey)
        }
    }

    private fun buildCustomDatalayer(
        customArguments: List<Pair<String, String?>>,
        customPrefix: String,
    ) = if (customPrefix.isEmpty()) {
        customArguments.associate {
            "$TAG_PREFIX.${it.first}" to it.second
        }
    } else {
        customArguments.associate {
            "$TAG_PREFIX.$customPrefix.${it.first}" to it.second
        }
    }

    // region Ajout champ clients

    private fun buildClientsData() =
        customerSynthesisPreferencesWrapper.getCustomerSynthesisView()?.let { customerSynthesisView ->
            val subscriberInformations = customerSynthesisView.subscriberInformations
            val physicalPersonInformations = subscriberInformations?.physicalPersonalInformations
            val legalEntityInformations = subscriberInformations?.legalEntityInformations
            // Keys take the form "datalayer.clients.<name>", and any null field is written as "".
            // With no customer synthesis view, the whole result is an empty map, so no client keys
            // are sent. "codep" uses the blank-checked physical person reference and falls back to
            // the configured physicalPersonId.
            mapOf(
                clientKey("idEnttGrpe")
                    .toDatalayerPair(customerSynthesisView.identification?.customerSynthesisViewId?.entityCode),
                clientKey(ID_CLIENT_KEY)
                    .toDatalayerPair(subscriberInformations?.subscriberId?.id),
                clientKey("marche")
                    .toDatalayerPair(subscriberInformations?.marketingMarket?.code),
                clientKey("drel")
                    .toDatalayerPair(subscriberInformations?.doubleRelation?.code),
                clientKey("casd")
                    .toDatalayerPair(physicalPersonInformations?.casdenAdherent?.code),
                clientKey("bdy")
                    .toDatalayerPair(physicalPersonInformations?.age?.toString()),
                clientKey("spart")
                    .toDatalayerPair(physicalPersonInformations?.relationnalSegmentationCode?.code),
                clientKey("epart")
                    .toDatalayerPair(physicalPersonInformations?.businessChallengeCode?.code),
                clientKey("epro")
                    .toDatalayerPair(legalEntityInformations?.businessChallengeCode?.code),
                clientKey("assa")
                    .toDatalayerPair(physicalPersonInformations?.carInsuranceHolderType?.code),
                clientKey("assh")
                    .toDatalayerPair(physicalPersonInformations?.multiriskHomeInsuranceHolderType?.code),
                clientKey("cdd")
                    .toDatalayerPair(physicalPersonInformations?.currentBankAccountHolderType?.code),
                clientKey("cctx")
                    .toDatalayerPair(physicalPersonInformations?.workPersonalLoanHolderType?.code),
                clientKey("cce")
                    .toDatalayerPair(physicalPersonInformations?.studentLoanHolderType?.code),
                clientKey("cca")
                    .toDatalayerPair(physicalPersonInformations?.carPersonalLoanHolderType?.code),
                clientKey("ccts")
                    .toDatalayerPair(physicalPersonInformations?.cashPersonalLoanHolderType?.code),
                clientKey("cim")
                    .toDatalayerPair(physicalPersonInformations?.homeLoanHolderType?.code),
                clientKey("assv")
                    .toDatalayerPair(physicalPersonInformations?.lifeInsuranceHolderType?.code),
                clientKey("cna")
                    .toDatalayerPair(legalEntityInformations?.nafN5?.code),
                clientKey("spro")
                    .toDatalayerPair(legalEntityInformations?.relationnalSegmentationCode?.code),
                clientKey("cpro")
                    .toDatalayerPair(legalEntityInformations?.professionalLoanHolderType?.code),
                clientKey("sjur")
                    .toDatalayerPair(subscriberInformations?.legalSituation?.code),
                clientKey("codem")
                    .toDatalayerPair(subscriberInformations?.internalMicroMarketingMarket?.code),
                clientKey("spart2")
                    .toDatalayerPair(physicalPersonInformations?.internalPhysicalPersonMarketingSegmentation?.code),
                clientKey("spart2rb")
                    .toDatalayerPair(physicalPersonInformations?.internalPhysicalPersonMarketingBankingRelationSegmentation?.code),
                clientKey("spro2")
                    .toDatalayerPair(legalEntityInformations?.internalLegalEntityMarketingSegmentation?.code),
                clientKey("servab")
                    .toDatalayerPair(physicalPersonInformations?.bankSubscriptionService),
                clientKey("codep")
                    .toDatalayerPair(
                        physicalPersonInformations
                            ?.dataPhysicalPersonReference
                            ?.takeIf { it.isNotBlank() }
                            ?: pulsarConfiguration.userParameters.physicalPersonId
                    )
            )
        } ?: emptyMap()

    private fun buildVisitorContext() =
        customerSynthesisPreferencesWrapper.getCustomerSynthesisView()?.let { customerSynthesisView ->
            val subscriberInformations = customerSynthesisView.subscriberInformations
            val physicalPersonInformations = subscriberInformations?.physicalPersonalInformations
            val legalEntityInformations = subscriberInformations?.legalEntityInformations
            // Unlike buildClientsData, keys here carry no "datalayer." prefix. Missing fields
            // become "", so a key such as "marche" still appears as "marche=". "codet" comes from
            // getEntityCode, and "enseigne" is always brandTag.
            mapOfNotNull(
                "codet" to getEntityCode(),
                "codec" to (subscriberInformations?.subscriberId?.id ?: ""),
                "marche" to (subscriberInformations?.marketingMarket?.code ?: ""),
                "drel" to (subscriberInformations?.doubleRelation?.code ?: ""),
                "casd" to (physicalPersonInformations?.casdenAdherent?.code ?: ""),
                "bdy" to (physicalPersonInformations?.age?.toString() ?: ""),
                "spart" to (physicalPersonInformations?.relationnalSegmentationCode?.code ?: ""),
                "epart" to (physicalPersonInformations?.businessChallengeCode?.code ?: ""),
                "epro" to (legalEntityInformations?.businessChallengeCode?.code ?: ""),
                "assa" to (physicalPersonInformations?.carInsuranceHolderType?.code ?: ""),
                "assh" to (physicalPersonInformations?.multiriskHomeInsuranceHolderType?.code ?: ""),
                "cdd" to (physicalPersonInformations?.currentBankAccountHolderType?.code ?: ""),
                "cctx" to (physicalPersonInformations?.workPersonalLoanHolderType?.code ?: ""),
                "cce" to (physicalPersonInformations?.studentLoanHolderType?.code ?: ""),
                "cca" to (physicalPersonInformations?.carPersonalLoanHolderType?.code ?: ""),
                "ccts" to (physicalPersonInformations?.cashPersonalLoanHolderType?.code ?: ""),
                "cim" to (physicalPersonInformations?.homeLoanHolderType?.code ?: ""),
                "assv" to (physicalPersonInformations?.lifeInsuranceHolderType?.code ?: ""),
                "cna" to (legalEntityInformations?.nafN5?.code ?: ""),
                "spro" to (legalEntityInformations?.relationnalSegmentationCode?.code ?: ""),
                "cpro" to (legalEntityInformations?.professionalLoanHolderType?.code ?: ""),
                "sjur" to (subscriberInformations?.legalSituation?.code ?: ""),
                "codem" to (subscriberInformations?.internalMicroMarketingMarket?.code ?: ""),
                // entry left out entirely unless the feature is enabled
                ("codep" to pulsarConfiguration.userParameters.physicalPersonId).takeIf { pulsarConfiguration.isFeatureEnabled(GeneralFeatures.REQUIRE_USER_CE) },
                "spart2" to (physicalPersonInformations?.internalPhysicalPersonMarketingSegmentation?.code ?: ""),
                "spart2rb" to (physicalPersonInformations?.internalPhysicalPersonMarketingBankingRelationSegmentation?.code ?: ""),
                "spro2" to (legalEntityInformations?.internalLegalEntityMarketingSegmentation?.code ?: ""),
                "enseigne" to brandTag
            )
        } ?: emptyMap()

    /**
     * Example: clientKey("statut") is "clients.statut". After toDatalayerPair it becomes
     * "datalayer.clients.statut".
     */
    private fun clientKey(key: String) = "$CLIENTS.$key"

    private fun getEntityCode(): String? {
        // A null or blank bank code both fall back to the default bank code from the Tealium
        // external config. For example, a bankCode of "  " becomes null and then takes the
        // default.
        val codeEntg = pulsarConfiguration.userParameters.bankCode?.ifBlank { null }
            ?: pulsarConfiguration.environment.externalConfig.tealiumConfig.defaultBankCode
        return codeEntg
    }

    // endregion

    // region Ajout champ datalayer.general

    private fun buildGeneralData() = mapOf(
        clientKey("statut").toDatalayerPair(getCustomerStatus().code),
        tealiumPagesCodeEnttGrpeKey.toDatalayerPair(getEntityCode()),
        tealiumPagesMarketKey.toDatalayerPair(getMarketCode().code),
        tealiumEnvironnementKey.toDatalayerPair(pulsarConfiguration.environment.externalConfig.tealiumConfig.environment),
        tealiumCustomCookieConsentKey.toDatalayerPair(cookieConsentManager.toConsentString()),
        tealiumCustomCookieTimestampKey.toDatalayerPair(cookieConsentManager.getLastAskedDate().toString()),
        tealiumApplicationNameKey.toDatalayerPair(getAppName()),
        tealiumVersionAccessibleKey.toDatalayerPair(
            value = if (accessibilityManager.isScreenReaderActive()) {
                "version accessible active"
            } else {
                // With no screen reader active, the value is null, which toDatalayerPair writes as
                // "". The key is still present.
                null
            }
        ),
        tealiumMobileServiceTypeKey.toDatalayerPair(getMobileServiceType()),
        clientKey("cabo").toDatalayerPair(
            value = pulsarConfiguration.userParameters.serviceType.getTagId().takeIf {
                // The service-type tag id is sent only for an authenticated user. Otherwise
                // "datalayer.clients.cabo" is "".
                pulsarConfiguration.userParameters.authenticated
            }
        )
    )

    /**
     * Returns the configured market object. buildGeneralData reads its code.
     */
    private fun getMarketCode() =
        pulsarConfiguration.environment.externalConfig.tealiumConfig.marketCode

    private fun getAppName() =
        pulsarConfiguration.environment.externalConfig.tealiumConfig.appName.ifEmpty {
            // An empty app name becomes null, which toDatalayerPair then writes as "".
            null
        }

    /**
     * The checks run in order, so authentication wins regardless of dates.
     */
    private fun getCustomerStatus() = when {
        pulsarConfiguration.userParameters.authenticated -> CustomerStatus.AUTHENTICATED
        // Compares today with the last connection date plus 13 months. Any day strictly after that
        // limit gives UNDEFINED. The limit day itself fails isAfter and gives IDENTIFIED.
        dateManager.today().isAfter(tagManagerDao.getLastConnectionDate().plusMonths(MAX_MONTHS_SINCE_LAST_CONNECTION)) -> CustomerStatus.UNDEFINED
        else -> CustomerStatus.IDENTIFIED
    }

    // endregion

    // region Utils

    private fun String.toDatalayerPair(value: String?) = "$TAG_PREFIX.${this}" to (value ?: "")

    /**
     * Reads "proprietes.regle" from the tag data and lower-cases it. It is null when the key is
     * absent, and a non-String value fails the cast with ClassCastException.
     */
    private fun TealiumTag.getRule() = (data[PROPRIETE_REGLE_KEY] as String?)?.toLowerFrench()

    /**
     * Prefixes every key of the tag definition's data, so a key "x" becomes "datalayer.x". The
     * values are unchanged.
     */
    private fun TealiumTag.prefixTagData() =
        data.mapKeys { entry -> "$TAG_PREFIX.${entry.key}" }

    /**
     * Matching is exact and case-sensitive. "ANDROID" gives "google", "HUAWEI" gives "huawei", and
     * any other value is lower-cased, so "IOS" gives "ios".
     */
    private fun getMobileServiceType() = when (mobilePlatform) {
        "ANDROID" -> "google"
        "HUAWEI" -> "huawei"
        else -> mobilePlatform.toLowerFrench()
    }

// endregion

    // region Log

    private fun logMissingRule() {
        // Logged both when the rule property is missing and when its value is neither "page load"
        // nor "click event".
        Timber.e("La propriété proprietes.regle doit obligatoirement être présente dans le fichier de tag json")
    }

    private fun logUnknownTag(tagKey: String) {
        // Reached when createTag returns no tag for the key.
        Timber.e("L'id de tag : $tagKey, ne correspond à aucune entrée dans le plan de taggage")
    }

    // endregion

    private companion object {
        // const
        private const val MAX_MONTHS_SINCE_LAST_CONNECTION: Long = 13

        // regles
        private const val PROPRIETE_REGLE_KEY = "proprietes.regle"
        /**
         * Compared with the lower-cased rule, so "Page Load" in the tag file also selects
         * trackView.
         */
        private const val PAGE_LOAD_FRENCH_VALUE = "page load"
        /**
         * Selects trackEvent after lower-casing, so "Click Event" also matches.
         */
        private const val CLICK_EVENT_FRENCH_VALUE = "click event"

        // datalayer.general
        private const val tealiumPagesCodeEnttGrpeKey = "pages.codeEnttGrpe"
        /**
         * The general keys below are all written under TAG_PREFIX, for example
         * "datalayer.pages.marche".
         */
        private const val tealiumPagesMarketKey = "pages.marche"
        /**
         * Holds the environment string from the Tealium external config.
         */
        private const val tealiumEnvironnementKey = "environnement"
        /**
         * Holds the value of cookieConsentManager.toConsentString().
         */
        private const val tealiumCustomCookieConsentKey = "custom.cookie_consent"
        /**
         * Holds the last-asked consent date converted with toString().
         */
        private const val tealiumCustomCookieTimestampKey = "custom.cookie_timestamp"
        /**
         * Holds the configured app name, or "" when it is empty.
         */
        private const val tealiumApplicationNameKey = "nomApplication"
        /**
         * Set to "version accessible active" only while a screen reader is active.
         */
        private const val tealiumVersionAccessibleKey = "custom.versionAccessible"
        /**
         * Holds the value produced by getMobileServiceType.
         */
        private const val tealiumMobileServiceTypeKey = "custom.mobileServiceType"

        // datalayer.client
        private const val CLIENTS = "clients"
        /**
         * Written as "datalayer.clients.clientid". The visitor context writes the same subscriber
         * id under the key "codec".
         */
        private const val ID_CLIENT_KEY = "clientid"

        /**
         * Root of every key that tag() sends, except the visitor-context string.
         */
        private const val TAG_PREFIX = "datalayer"

        /**
         * Starts the string returned by getCustomPrefix, ahead of the "$"-joined entries.
         */
        private const val CARTOUCHE = "visitor_context="
    }
}
