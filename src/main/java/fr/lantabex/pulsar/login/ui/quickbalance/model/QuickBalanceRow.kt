/*
 * Defines the row types of the quick-balance list as a sealed interface, so a when over
 * QuickBalanceRow can cover every variant exhaustively. Account and Card rows are built from
 * augmented account and card details through secondary constructors. These constructors wrap each
 * nullable domain amount in a ColoredAmount and pick string resources from flags on the details.
 * They start Account and Card rows with no sync error and with loaders off, while Activation,
 * Loading and Message rows hold only display resources and flags.
 */
package fr.lantabex.pulsar.login.ui.quickbalance.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.accountssdk.domain.model.CardType
import fr.lantabex.pulsar.accountssdk.ui.synthesis.model.BankUIModel
import fr.lantabex.pulsar.accountssdk.ui.synthesis.model.ProfileSticker
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.quickbalancesdk.domain.model.AugmentedAccountDetails
import fr.lantabex.pulsar.quickbalancesdk.domain.model.AugmentedCardDetails
import fr.lantabex.pulsar.sdk.domain.model.BankEnum
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.color.fromResources as fromColorResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.Pure
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText

sealed interface QuickBalanceRow {
    data class Account(
        val id: String,
        val label: StringFactory,
        val owner: String?,
        val balance: ColoredAmount?,
        val outstandingAmount: ColoredAmount?,
        val upcomingAmount: ColoredAmount?,
        val bank: BankUIModel?,
        val casdenPoints: StringFactory?,
        val syncError: StringFactory?,
        val cellLoader: Boolean,
        val isFirst: Boolean,
        val shimmerAmount: Boolean,
        val outstandingLabel: StringFactory,
        val upcomingLabel: StringFactory,
        val displaySticker: ProfileSticker
    ) : QuickBalanceRow {

        /**
         * Looks up the BankEnum from the details' uuid and bic, then delegates to the
         * three-argument constructor, which reads the bank colors from that enum.
         */
        constructor(
            accountDetails: AugmentedAccountDetails,
            isFirst: Boolean
        ) : this(
            accountDetails = accountDetails,
            bankEnum = BankEnum.getBankFromUuidOrBic(accountDetails.uuid, accountDetails.bic),
            isFirst = isFirst
        )

        /**
         * Each amount (balance, outstanding, upcoming) becomes a ColoredAmount only when present,
         * so a missing amount stays null instead of turning into zero. Legacy accounts get
         * R.string.t1 as the outstanding label and other accounts get R.string.j;
         * classic-synthesis accounts get R.string.v as the upcoming label and other accounts get
         * R.string.u.
         */
        constructor(
            accountDetails: AugmentedAccountDetails,
            bankEnum: BankEnum,
            isFirst: Boolean
        ) : this(
            id = accountDetails.accountId,
            label = Pure(accountDetails.accountLabel),
            owner = accountDetails.accountOwnerName,
            balance = accountDetails.amount?.let { ColoredAmount(it) },
            outstandingAmount = accountDetails.outstanding?.let { ColoredAmount(it) },
            upcomingAmount = accountDetails.upcoming?.let { ColoredAmount(it) },
            bank = if (accountDetails.isLegacy) {
                // Legacy accounts get no bank model, so bankEnum goes unused for them.
                null
            } else {
                // The bank name comes from the details, and both colors are resolved from
                // bankEnum's color resources.
                BankUIModel(
                    name = Pure(accountDetails.bankName),
                    primaryColor = bankEnum.colorPrimary.fromColorResources(),
                    secondaryColor = bankEnum.colorSecondary.fromColorResources()
                )
            },
            casdenPoints = null,
            syncError = null,
            cellLoader = false,
            isFirst = isFirst,
            shimmerAmount = false,
            outstandingLabel = (if (accountDetails.isLegacy)
                R.string.t1
            else
                R.string.j
                    ).fromResources(),
            upcomingLabel = (if (accountDetails.isClassicSynthesis)
                R.string.v
            else R.string.u).fromResources(),
            displaySticker = accountDetails.profileSticker
        )
    }

    data class Card(
        val id: String?,
        val icon: Int,
        val owner: String?,
        val incur: ColoredAmount?,
        val number: StringFactory?,
        val label: StringFactory?,
        val syncError: StringFactory?,
        val loader: Boolean,
        val hasCardBelow: Boolean
    ) : QuickBalanceRow {
        /**
         * The number text formats R.string.e with the last four characters of the masked number.
         * For example, a mask ending in 1234 passes 1234, and a mask shorter than four characters
         * is passed whole.
         */
        constructor(
            cardDetails: AugmentedCardDetails,
            hasCardBelow: Boolean
        ) : this(
            id = cardDetails.primaryAccountNumberMask,
            icon = CardType.fromNetworkAndRange(cardDetails.networkType, cardDetails.range).icon,
            owner = cardDetails.cardHolder,
            incur = cardDetails.amount?.let { ColoredAmount(it) },
            number = R.string.e.fromResources(
                cardDetails.primaryAccountNumberMask.takeLast(4)
            ),
            label = cardDetails.cardLabel.fromText(),
            syncError = null,
            loader = false,
            hasCardBelow = hasCardBelow
        )
    }

    data class Activation(
        @StringRes val text: Int,
        @DrawableRes val iconRes: Int,
        val isAlone: Boolean = false
    ) : QuickBalanceRow

    data object Loading : QuickBalanceRow

    data class Message(
        val message: StringFactory?,
        val isError: Boolean,
        @DrawableRes val icon: Int? = null
    ) : QuickBalanceRow

}
