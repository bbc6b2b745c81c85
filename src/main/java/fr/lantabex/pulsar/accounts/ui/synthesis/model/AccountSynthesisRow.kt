/*
 * Defines each kind of row the account synthesis list can show, each carrying only what its cell
 * needs. Stateless rows are singletons, and the others are immutable value types, so changing a
 * row means building a new instance. Several rows also implement an adapter-facing contract (card
 * incur, information, tips, funding promotion, promo item, expander), so shared adapters can bind
 * them directly without conversion.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.model

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.InformationBanner
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.CardIncurAdapterData
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.InformationData
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.TipSectionData
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.TipAdapterData
import fr.lantabex.pulsar.accountssdk.domain.model.CardVisual
import fr.lantabex.pulsar.accountssdk.ui.adapters.FundingPromotionData
import fr.lantabex.pulsar.accountssdk.ui.model.AccountColoredAmount
import fr.lantabex.pulsar.accountssdk.ui.synthesis.Groupable
import fr.lantabex.pulsar.accountssdk.ui.synthesis.Grouping
import fr.lantabex.pulsar.accountssdk.ui.synthesis.helper.IntradayInformation
import fr.lantabex.pulsar.accountssdk.ui.synthesis.model.BankUIModel
import fr.lantabex.pulsar.accountssdk.ui.synthesis.model.ProfileSticker
import fr.lantabex.pulsar.promo.ui.adapter.PromoItem
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.Expander

/**
 * Being sealed, a `when` over rows in this module can be exhaustive, so adding a row kind forces
 * every such `when` to handle it.
 */
internal sealed interface AccountSynthesisRow : Groupable {
    /**
     * These data objects have a single instance each, so equality is by identity and `toString`
     * prints the name.
     */
    data object Search : AccountSynthesisRow

    data object NoAccount : AccountSynthesisRow

    data object EmptyAccountSearch : AccountSynthesisRow

    data class AggregationEntryPoint(
        val numberOfAggregatedBanks: Int,
    ) : AccountSynthesisRow

    data class CardIncur(
        override val label: String,
        override val id: String,
        override val grouping: Grouping,
    ) : AccountSynthesisRow,
        CardIncurAdapterData

    /**
     * The default grouping here is NONE, unlike SubSection below, whose default is MIDDLE. Callers
     * that want another placement must pass it explicitly.
     */
    data class Section(
        val title: StringFactory,
        val amount: ColoredAmount? = null,
        override val grouping: Grouping = Grouping.NONE,
    ) : AccountSynthesisRow

    data class SubSection(
        val title: StringFactory,
        val amount: ColoredAmount? = null,
        override val grouping: Grouping = Grouping.MIDDLE,
    ) : AccountSynthesisRow

    /**
     * Only the fields without defaults are required. The optional flags and promo can be omitted,
     * and grouping falls back to NONE unless given.
     */
    data class Account(
        val id: String,
        val label: StringFactory,
        val owner: String?,
        val reference: String?,
        val balance: AccountColoredAmount?,
        val upcomingAmount: AccountColoredAmount?,
        val bank: BankUIModel?,
        val casdenPoints: StringFactory?,
        val syncError: StringFactory?,
        val cellLoader: Boolean,
        val hasCard: Boolean = false,
        val shimmerAmount: Boolean = false,
        val upcomingLabel: StringFactory,
        val profileSticker: ProfileSticker = ProfileSticker.NONE,
        val isDisabled: Boolean = false,
        val promo: Promo.Contract? = null,
        override val grouping: Grouping = Grouping.NONE,
        val searchData: String = "",
    ) : AccountSynthesisRow

    /**
     * `isExpanded` satisfies Expander. Because the class is immutable, toggling expansion needs a
     * `copy` with the flipped value.
     */
    data class Intraday(
        val information: IntradayInformation,
        override val isExpanded: Boolean,
    ) : AccountSynthesisRow,
        Expander

    data class Information(
        override val banner: InformationBanner,
    ) : AccountSynthesisRow,
        InformationData

    data class Card(
        val id: String,
        val cardVisual: CardVisual,
        val owner: String?,
        val incur: ColoredAmount?,
        val number: StringFactory?,
        val label: StringFactory?,
        val syncError: StringFactory?,
        val loader: Boolean,
        val hasCardBelow: Boolean = false,
        override val grouping: Grouping = Grouping.NONE,
    ) : AccountSynthesisRow

    /**
     * Although inline, this row is boxed wherever it is handled as an AccountSynthesisRow or a
     * TipSectionData, since both are interfaces. Its identity as a value is just the wrapped list.
     */
    @JvmInline
    value class TipSection(override val tips: List<TipAdapterData>) : AccountSynthesisRow, TipSectionData

    /**
     * `title` is an Android string resource id with a default, whereas `message` is built through
     * a StringFactory.
     */
    data class FundingAccount(
        val amount: ColoredAmount,
        val message: StringFactory,
        val title: Int = R.string.s5,
    ) : AccountSynthesisRow

    /**
     * The defaulted `description` and `action` resource ids fill the FundingPromotionData
     * contract, so callers need only supply the title.
     */
    data class FundingPromotion(
        override val title: StringFactory,
        override val description: Int = R.string.u5,
        override val action: Int = R.string.t5,
    ) : AccountSynthesisRow,
        FundingPromotionData

    data class FooterMessage(val message: StringFactory) : AccountSynthesisRow

    /**
     * `illustration` has no default, so every error row must name its own resource.
     */
    data class Error(
        val title: StringFactory,
        val message: StringFactory,
        val illustration: Int,
    ) : AccountSynthesisRow

    data class PromoClient(
        val promo: Promo.Client,
        val canDisplayOptions: Boolean,
    ) : AccountSynthesisRow

    /**
     * `nativeAd` and `labelFactory` fulfil PromoItem, letting the promo adapter render this row.
     */
    data class Promotional(
        override val nativeAd: Promo.NativeAd,
        override val labelFactory: StringFactory,
    ) : AccountSynthesisRow,
        PromoItem
}
