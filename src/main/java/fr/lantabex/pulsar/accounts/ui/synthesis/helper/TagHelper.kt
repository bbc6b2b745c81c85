/*
 * Sends analytics tags to TagManager for the accounts synthesis screens. Most methods send one
 * fixed tag, some with account family codes. The synthesis page-load tag is built once by
 * trackSynthesisView and cached in pendingTags, so flushPendingTags can send the same pairs again.
 * Calling resetTags clears the cache and lets the next trackSynthesisView build it anew.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.helper

import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.SynthesisHelper
import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.accountssdk.domain.model.AccountSubFamilyType
import fr.lantabex.pulsar.accountssdk.utils.normalizeLowerCase
import fr.lantabex.pulsar.comm.meniga.AccountFamilyType
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.concat
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.joinListWithFactory

internal class TagHelper(
    private val tagManager: TagManager,
    private val synthesisHelper: SynthesisHelper,
    private val autoPromoHelper: AutoPromoHelper,
) {
    /**
     * Null until trackSynthesisView runs. While set, it blocks rebuilding and supplies
     * flushPendingTags.
     */
    private var pendingTags: List<Pair<String, String?>>? = null

    fun resetTags() {
        pendingTags = null
    }

    fun trackBankSelectionPage() {
        tagManager.tag("comptes_application_Pageload_agregation-selectionbanque")
    }

    fun trackRelationEntryPage() {
        tagManager.tag("comptes_application_Pageload_entreeenrelation")
    }

    fun trackSynthesisView(
        type: String,
        numberOfAccount: String,
        unsynchronizedAccount: String,
        allDisplayedPromos: List<Promo>,
        hasRequests: Boolean,
        isOverdraftAlert: Boolean,
    ) {
        // Once tags are cached, later calls are ignored until resetTags, even if the counts or
        // promos have changed.
        if (pendingTags != null) return

        // With hasRequests true and isOverdraftAlert false this gives ["event277"]. If both are
        // true, the joined value below is "event277,event284". If neither is true, the event pair
        // is dropped.
        val eventNames = listOfNotNull(
            "event277".takeIf { hasRequests },
            "event284".takeIf { isOverdraftAlert },
        )
        // The pairs from autoPromoHelper are appended after the fixed custom pairs.
        pendingTags = listOfNotNull(
            "custom.typeDeCompte" to type,
            "custom.nombreComptes" to numberOfAccount,
            "custom.nombreComptesDesynchronises" to unsynchronizedAccount,
            "custom.versionSyntheseCompte" to synthesisHelper.getSynthesisTag(),
            if (eventNames.isNotEmpty()) "event.event_name" to eventNames.joinToString(",") else null,
        ) + autoPromoHelper.filterNativeAdPromos(allDisplayedPromos)
        // The !! cannot fail because pendingTags was just assigned. This first send passes an
        // empty eventName, which flushPendingTags does not pass.
        tagManager.tag(
            "comptes_application_Pageload_synthesemescomptes",
            *pendingTags!!.toTypedArray(),
            eventName = "",
        )
    }

    fun trackProducerUnlinkClick(account: Account) {
        // Only these sub-families send a tag. Any other sub-family returns with no effect.
        if (account.subFamily.type in listOf(
                AccountSubFamilyType.ASSURANCE_VIE,
                AccountSubFamilyType.COMPTE_TITRE,
                AccountSubFamilyType.PEA,
                AccountSubFamilyType.CREDIT_RENOUVELABLE,
                AccountSubFamilyType.CREDIT_CONSOMMATION,
                AccountSubFamilyType.PERSONNES_SANTE,
                AccountSubFamilyType.PERSONNES_ENFANT,
                AccountSubFamilyType.LOGEMENT,
                AccountSubFamilyType.VEHICULE_AUTO,
                AccountSubFamilyType.AUTRE_VEHICULE,
                AccountSubFamilyType.VIE_QUOTIDIENNE_PROTECTION,
                AccountSubFamilyType.VIE_QUOTIDIENNE_LOISIR,
                AccountSubFamilyType.ASSURANCE_VIE_ETNA,
                AccountSubFamilyType.ASSURANCE_VIE_CIA,
                AccountSubFamilyType.FLASH_FACTURES,
                AccountSubFamilyType.CREDIT_BAIL_MOBILIER_IMMOBILIER,
            )
        ) {
            // A null product label becomes empty before it is normalized.
            tagManager.tag(
                "comptes_application_Clickevent_synthesemescomptes_decrochagecompteproducteur",
                "libelleProducteur" to (account.productLabel.orEmpty()).normalizeLowerCase(),
                "productFamilyPFM" to account.family.type.code,
                "subProductFamilyPFM" to account.subFamily.type.code,
            )
        }
    }

    fun trackNoAccount() {
        tagManager.tag("comptes_application_Pageload_synthesemescomptes_aucuncompte")
    }

    fun trackAccountClick(account: Account) {
        tagManager.tag(
            "comptes_application_Clickevent_synthesemescomptes_compte",
            "productFamilyPFM" to account.family.type.code,
            "subProductFamilyPFM" to account.subFamily.type.code,
        )
    }

    fun trackAggregationClick() {
        tagManager.tag("comptes_application_Clickevent_synthesemescomptes_agregation")
    }

    fun trackPullToRefresh() {
        tagManager.tag("comptes_application_Pageload_pulltorefresh")
    }

    /**
     * For each family in AccountFamilyType's order, adds the family name when the family has a
     * non-aggregated account, and "name agrege" when it has an aggregated one. Both can appear,
     * for example "x;x agrege". Families with no accounts add nothing, and the labels are joined
     * with ";".
     */
    fun buildFamilyTagLabels(accounts: List<Account>): StringFactory {
        val familyMap = AccountFamilyType.getOrderedTypes()
        val labels = mutableListOf<StringFactory>()
        for (type in familyMap) {
            val filtered = accounts.filter { it.family.type == type }
            val hasNonAggregated = filtered.isNotEmpty() && filtered.any { !it.isAggregated }
            val hasAggregated = filtered.isNotEmpty() && filtered.any { it.isAggregated }
            // The name comes from the first matching account, lowercased by normalizeLowerCase,
            // with underscores turned into spaces.
            val familyName = (filtered.firstOrNull()?.family?.name.orEmpty())
                .normalizeLowerCase().replace("_", " ")
            labels += listOfNotNull(
                if (hasNonAggregated) fromText(familyName) else null,
                concat(fromText(familyName), " agrege").takeIf { hasAggregated },
            )
        }
        return labels.joinListWithFactory(fromText(";"))
    }

    /**
     * Does nothing before trackSynthesisView or after resetTags.
     */
    fun flushPendingTags() {
        pendingTags?.let { tags ->
            tagManager.tag("comptes_application_Pageload_synthesemescomptes", *tags.toTypedArray())
        }
    }

    companion object
}
