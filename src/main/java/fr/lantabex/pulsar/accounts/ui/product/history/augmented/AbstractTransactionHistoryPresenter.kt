/*
 * Base presenter for transaction history screens that holds at most one contract promo and handles
 * its display, dismissal and deep link. The promo comes from the injected Optional, is read by
 * managePromoContract and is set to null by closePromoBanner, which then calls loadPage. For alert
 * promos with a deep link, managePromoContract fetches the account and adds its absolute balance
 * to the link.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.augmented

import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.SynthesisHelper
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.AutoPromoHelper
import fr.lantabex.pulsar.accountssdk.utils.Optional
import fr.lantabex.pulsar.promo.ui.model.DeepLinkAction
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.promo.utils.PromoTagHelper
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import io.reactivex.rxjava3.core.Single
import kotlin.math.abs

/**
 * Abstract implementation of [TransactionHistoryBasePresenter]
 *
 * @param scheduler the [SchedulerProvider]
 * @param tagManager the [TagManager]
 * @param synthesisHelper the [SynthesisHelper]
 * @param optionalPromo the [Optional] of [Promo]
 *
 */
internal abstract class AbstractTransactionHistoryPresenter<V : BaseView<*>>(
    scheduler: SchedulerProvider,
    private val tagManager: TagManager,
    private val tagHelper: PromoTagHelper,
    private val synthesisHelper: SynthesisHelper,
    private val autoPromoHelper: AutoPromoHelper,
    optionalPromo: Optional<Promo.Contract>
) : AbstractPresenter<V>(
    scheduler
),
    TransactionHistoryBasePresenter<V> {

    /**
     * Null when no promo was injected or after closePromoBanner; then onPromoDisplayed does
     * nothing and managePromoContract emits an empty Optional.
     */
    protected var promoContract: Promo.Contract? = optionalPromo.value

    override fun onPromoDisplayed() {
        promoContract?.let {
            // Only alert promos send the extra click tag, but every promo is reported as clicked,
            // with itself as the only list entry.
            if (it.isAlert()) {
                tagManager.tag(
                    "comptes_application_Clickevent_comptes:detail:onglethistorique_decrochageCreditRenouvelable"
                )
            }
            autoPromoHelper.onContractPromoClicked(it, listOf(it))
        }
    }

    override fun closePromoBanner(promo: Promo.Contract) {
        tagManager.tag(
            tagKey = "autopromo_application_Clickevent_fermeturebanniere",
            customArguments = arrayOf(
                "vignetteListe" to tagHelper.createCustomTagListPromo(listOf(promo)),
                "vignetteListe3" to tagHelper.getFirstPromoName(listOf(promo))
            )
        )

        // The promo is archived and the field cleared before loadPage runs, so anything reading
        // promoContract during the reload finds null.
        autoPromoHelper.archivePromo(promo)

        promoContract = null
        loadPage()
    }

    /**
     * Renamed on the JVM because the property's own getter already compiles to getPromoContract,
     * and the two signatures would clash.
     */
    @JvmName("currentPromoContract")
    protected fun getPromoContract(): Promo.Contract? = promoContract

    /**
     * Check if promo contract exists and if it is clickable
     *
     * @param accountId the account id on which the promo deeplink should be done on.
     *
     * @return the related [Single] of [Optional] of [Promo.Contract]
     */
    open fun managePromoContract(accountId: String?): Single<Optional<Promo.Contract?>> =

        promoContract?.run {
            val action = promoAction

            // The balance is added only when all three conditions hold; otherwise the stored promo
            // is emitted unchanged.
            if (isAlert() && action is DeepLinkAction && accountId != null) {
                synthesisHelper.getAccount(accountId).map {
                    val deeplinkUpdated = with(action) {
                        // A balance of -125 appends "&balance=125" to the existing deep link id; a
                        // null amount goes through orZero.
                        copy(deepLinkId = "$deepLinkId&balance=${abs(it.balance?.amount.orZero())}")
                    }

                    Optional(copy(promoAction = deeplinkUpdated))
                }
            } else Single.just(Optional(this))
        } ?: Single.just(Optional(null))


    override fun loadNextPage(loadMore: Boolean) {
        // The super<TransactionHistoryBasePresenter> qualifier picks that interface's inherited
        // loadNextPage explicitly.
        super<TransactionHistoryBasePresenter>.loadNextPage(loadMore)
    }
}
