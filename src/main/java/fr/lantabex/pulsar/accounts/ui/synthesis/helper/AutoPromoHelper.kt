/*
 * Builds the stream of promotions for the accounts synthesis screen from three sources (native
 * ads, client promos and per-account contract promos) and passes promo actions on to PromoUseCase
 * and PromoTagManager. loadPromotions joins the three private loaders with combineLatest, so a
 * PromoHolder is emitted before any fetch completes. Native ads with a legal footer register the
 * footer in the LegalMentionHelper passed in and keep the number it returns, which getMessage
 * later shows as a superscript marker. Each click handler updates the promo under its feature and
 * then tracks the selection against the loaded promos.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.helper

import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.RevolvingCreditHelper
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.SynthesisHelper
import fr.lantabex.pulsar.accountssdk.domain.model.Account
import fr.lantabex.pulsar.comm.meniga.AccountFamilyType
import fr.lantabex.pulsar.promo.domain.model.PromoNativeAdSubFeature
import fr.lantabex.pulsar.promo.domain.usecase.ContractFilter
import fr.lantabex.pulsar.promo.domain.usecase.PromoFeature
import fr.lantabex.pulsar.promo.domain.usecase.PromoTagManager
import fr.lantabex.pulsar.promo.domain.usecase.PromoUseCase
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.SpannableText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.ui.utils.applySuperscript
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Helper acting as a use case for the auto promo feature
 */
internal class AutoPromoHelper(
    private val promoUseCase: PromoUseCase,
    private val synthesisHelper: SynthesisHelper,
    private val revolvingCreditHelper: RevolvingCreditHelper,
    private val promoTagManager: PromoTagManager
) {

    // Each loader emits an empty value first so that combineLatest can start right away
    private fun loadDefaultPromos(): Observable<*> {
        return Single.concat(
            Single.just(emptyList<Any>()),
            promoUseCase.fetchClientPromos()
        )
            .toObservable()
    }

    private fun loadContractPromos(): Observable<*> {
        // The accounts from the synthesis refresh are paired with the revolving credit situation
        // fetched for those same accounts, so every ContractFilter built below shares one
        // isFundable flag and one available revolving amount.
        return Single.concat(
            Single.just(emptyMap<Any, Any>()),
            synthesisHelper.refreshSynthesis(false)
                .flatMap { accounts ->
                    Single.zip(
                        Single.just(accounts),
                        revolvingCreditHelper.fetchSituation(accounts)
                    ) { acc, situation -> acc to situation }
                }
                .flatMap { pair ->
                    val accounts = pair.first
                    val creditSituation = pair.second

                    // Builds one filter per account. A missing balance or available revolving
                    // amount becomes zero through orZero, while a missing authorized overdraft
                    // stays null.
                    accounts.map { account ->
                        ContractFilter(
                            id = account.id,
                            balanceAmount = account.balance?.amount.orZero(),
                            authorizedOverdraftAmount = account.authorizedOverdraft?.amount,
                            isFundable = creditSituation.isFundable,
                            availableRevolvingCreditAmount = creditSituation.availableAmount?.amount.orZero()
                        )
                    }.let { filters ->
                        promoUseCase.fetchContractPromos(filters)
                    }
                }
        )
            .toObservable()
    }

    private fun loadNativeAdPromos(
        legalMentionHelper: LegalMentionHelper
    ): Observable<*> {
        // Only Promo.NativeAd items are kept, sorted by the ordinal of the AccountFamilyType
        // decoded from familyCode (a null code is passed as an empty string). Footers are then
        // registered in that sorted order, so mention numbers follow the display order.
        return Single.concat(
            Single.just(emptyList<Promo.NativeAd>()),
            promoUseCase.fetchNativeAdPromos(nativeAdFeature)
        )
            .map { promos ->
                promos.filterIsInstance<Promo.NativeAd>()
                    .sortedBy { promo -> AccountFamilyType.fromCode(promo.familyCode.orEmpty()).ordinal }
                    .map { promo ->
                        val mention = promo.legalFooter.first
                        // Only non-empty footers are registered. The pair keeps the text with the
                        // 1-based number from addMention, so the second footer added gets 2.
                        // Promos without footer text pass through unchanged.
                        if (!mention.isNullOrEmpty()) {
                            val index = legalMentionHelper.addMention(mention)
                            return@map promo.copy(
                                legalFooter = mention to index
                            )
                        } else {
                            return@map promo
                        }
                    }
            }
            .toObservable()
    }

    /**
     * With a footer, adds a space and the number in parentheses, and superscripts from the opening
     * parenthesis to the end. For example, message "Offre" with number 2 gives "Offre (2)", with
     * superscript over positions 6 to 9, so the space stays normal.
     */
    fun getMessage(promo: Promo.NativeAd): StringFactory {
        return if (!promo.legalFooter.first.isNullOrEmpty()) {
            val paddedLegalIndex = " (${promo.legalFooter.second})"
            val messageWithExponent = "${promo.message}$paddedLegalIndex"

            return SpannableText(messageWithExponent.fromText()) {
                applySuperscript(
                    promo.message.length + 1,
                    messageWithExponent.length
                )
            }
        } else {
            promo.message.fromText()
        }
    }

    fun dismissPromo(promo: Promo) {
        promoUseCase.handlePromo(promo)
    }

    /**
     * Marks the promo as clicked, then as seen.
     */
    fun archivePromo(promo: Promo) {
        promoUseCase.markPromoClicked(promo)
        promoUseCase.markPromoSeen(promo)
    }


    /**
     * Emits a holder each time any loader emits, once all three have emitted. Because each loader
     * starts with an empty value, the first holder has no promos, no client promo and no
     * contracts. distinctUntilChanged drops a holder equal to the previous one, using
     * PromoHolder's data class equality.
     */
    fun loadPromotions(legalMentionHelper: LegalMentionHelper): Observable<PromoHolder> {
        return Observable.combineLatest(
            loadNativeAdPromos(legalMentionHelper),
            loadDefaultPromos(),
            loadContractPromos()
        ) { nativeAdPromos, clientPromos, contractPromos ->
            contractPromos as Map<Account, Promo.Contract?>
            // The loaders are typed Observable<*>, so each value is cast back to the type its
            // loader emits.
            clientPromos as List<Promo.Client>
            nativeAdPromos as List<Promo.NativeAd>

            // Only the first client promo is kept; an empty list gives null.
            val promoClient = clientPromos.firstOrNull()
            PromoHolder(
                promos = nativeAdPromos,
                promoClient = promoClient,
                promoContracts = contractPromos,
            )
        }
            .distinctUntilChanged()
    }

    /**
     * The three click handlers differ only in the feature passed to updatePromo and
     * trackSelection.
     */
    fun onClientPromoClicked(
        clickedPromo: Promo.Client,
        loadedPromos: List<Promo>,
    ) {
        promoUseCase.updatePromo(
            feature = PromoFeature.Client,
            promo = clickedPromo
        )
        promoTagManager.trackSelection(PromoFeature.Client, clickedPromo, loadedPromos)
    }

    fun onContractPromoClicked(
        clickedPromo: Promo.Contract,
        loadedPromos: List<Promo>,
    ) {
        promoUseCase.updatePromo(
            feature = PromoFeature.Contract,
            promo = clickedPromo
        )
        promoTagManager.trackSelection(PromoFeature.Contract, clickedPromo, loadedPromos)
    }

    fun onNativeAdPromoClicked(
        clickedPromo: Promo.NativeAd,
        loadedPromos: List<Promo>,
    ) {
        promoUseCase.updatePromo(
            feature = nativeAdFeature,
            promo = clickedPromo
        )
        promoTagManager.trackSelection(nativeAdFeature, clickedPromo, loadedPromos)
    }

    /**
     * Returns what partitionByFeature gives for the loaded promos under the account native ad
     * feature.
     */
    fun filterNativeAdPromos(promosLoad: List<Promo>): List<Pair<String, String?>> {
        return promoTagManager.partitionByFeature(
            feature = nativeAdFeature,
            promos = promosLoad
        )
    }

    /**
     * Property initialisers run at construction, so this is set before any method uses it, even
     * though it is declared last. Loading, click tracking and filtering all share it.
     */
    private val nativeAdFeature = PromoFeature.NativeAd(
        subFeature = PromoNativeAdSubFeature.ACCOUNT
    )
}
