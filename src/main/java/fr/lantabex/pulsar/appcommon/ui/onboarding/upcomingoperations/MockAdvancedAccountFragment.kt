/*
 * Supplies fixed sample rows for an onboarding screen that imitates the account summary. The list
 * has a search row, a current-account section holding one account and one premium card, a savings
 * section holding one savings account, and an aggregation entry point. Amounts and colours are
 * hard-coded, so the screen looks the same whatever the user's real data. Whether filtering is
 * offered comes from advancedEnabled.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.upcomingoperations

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSynthesisRow
import fr.lantabex.pulsar.accountssdk.domain.model.CardType
import fr.lantabex.pulsar.accountssdk.domain.model.CardVisual
import fr.lantabex.pulsar.accountssdk.ui.model.AccountColoredAmount
import fr.lantabex.pulsar.appcommon.ui.onboarding.common.MockAccountFragment
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText

internal class MockAdvancedAccountFragment : MockAccountFragment() {

    /**
     * Read by isFilterEnabled; it starts false.
     */
    private var advancedEnabled = false

    override fun createSampleRows(): List<AccountSynthesisRow> {
        // The card's outstanding amount of -500 uses the secondary text colour, and its number is
        // built from a resource with "1234" as the argument.
        val advancedCard = AccountSynthesisRow.Card(
            id = "id",
            cardVisual = CardVisual(CardType.VISA_PREMIER),
            owner = "M. Exemple",
            incur = ColoredAmount(Amount(-500.0), android.R.attr.textColorSecondary),
            number = fromResources(R.string.accounts_card_code, "1234"),
            label = fromText("Visa Premier"),
            syncError = null,
            loader = false
        )

        // Current account showing a 5000 balance in the positive-amount colour and an upcoming
        // -100 in the secondary colour.
        val account = AccountSynthesisRow.Account(
            id = "id0",
            label = fromText("Compte courant 1"),
            owner = "M. Exemple",
            reference = "reference",
            balance = AccountColoredAmount(
                Amount(5000.0),
                R.attr.positiveAmountColor
            ),
            upcomingAmount = AccountColoredAmount(
                Amount(-100.0),
                android.R.attr.textColorSecondary
            ),
            bank = null,
            casdenPoints = null,
            syncError = null,
            cellLoader = false,
            upcomingLabel = fromResources(R.string.accounts_synthesis_iban_description)
        )

        // The copy keeps the owner, reference and upcoming label, and drops the upcoming
        // amount for the savings row.
        val savingsAccount = account.copy(
            id = "id1",
            label = fromText("Livret A"),
            balance = AccountColoredAmount(
                Amount(10000.0),
                R.attr.positiveAmountColor
            ),
            upcomingAmount = null
        )

        // This list order is the display order: each Section heading comes before its rows. The
        // counts in the headings are fixed text.
        return listOf(
            AccountSynthesisRow.Search,
            AccountSynthesisRow.Section(fromText("Compte courant (1)")),
            account,
            advancedCard,
            AccountSynthesisRow.Section(fromText(
                "Épargne disponible (1)"
            )),
            savingsAccount,
            AccountSynthesisRow.AggregationEntryPoint(0)
        )
    }

    /**
     * Enables the filter only when advancedEnabled is true.
     */
    override fun isFilterEnabled(): Boolean = advancedEnabled
}
