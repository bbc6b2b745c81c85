/*
 * Builds a fixed sample account synthesis for the news-and-tips onboarding step. It shows a search
 * row, a current-account section, one account with a 1000.0 balance, an optional aggregation entry
 * point and a tip section holding one changelog tip. A Boolean fragment argument, read once and
 * lazily, decides whether the aggregation row appears.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.newsandtips

import android.os.Build

import androidx.compose.runtime.internal.StabilityInferred

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSynthesisRow
import fr.lantabex.pulsar.accounts.ui.synthesis.model.Tip
import fr.lantabex.pulsar.accountssdk.ui.model.AccountColoredAmount
import fr.lantabex.pulsar.appcommon.ui.onboarding.common.MockAccountFragment
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText

@StabilityInferred(parameters = 0)
internal class MockAdvancedAccountFragment : MockAccountFragment() {

    /**
     * The filter follows expanded, which starts false.
     */
    override fun isFilterEnabled(): Boolean = expanded

    private var expanded: Boolean = false

    // Read from the fragment arguments, falling back to the default value
    private val displayAggregationEntry: Boolean by lazy {
        // Because the default is non-null, a missing or non-Boolean argument gives true and the
        // exception branch is not reached.
        val defaultValue: Boolean? = true
        val value = arguments?.let { arguments ->
            if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable(EXTRA_DISPLAY_AGGREGATION_ENTRY, Boolean::class.javaObjectType)
            } else {
                arguments.get(EXTRA_DISPLAY_AGGREGATION_ENTRY) as? Boolean
            }
        }
        value ?: defaultValue
            ?: throw IllegalStateException("Missing intent parameter for key: $EXTRA_DISPLAY_AGGREGATION_ENTRY")
    }

    /**
     * listOfNotNull drops the aggregation row when displayAggregationEntry is false, leaving four
     * rows instead of five. The final tip section supplies the Changelog tip that the step
     * fragment's findPageView looks for.
     */
    override fun createSampleRows(): List<AccountSynthesisRow> = listOfNotNull(
        AccountSynthesisRow.Search,
        AccountSynthesisRow.Section(title = fromText("Compte courant")),
        AccountSynthesisRow.Account(
            id = "id0",
            label = fromText("Compte individuel"),
            owner = "",
            reference = null,
            balance = AccountColoredAmount(amount = Amount(1000.0), colorAttr = R.attr.b),
            upcomingAmount = null,
            bank = null,
            casdenPoints = null,
            syncError = null,
            cellLoader = false,
            upcomingLabel = empty(),
        ),
        if (displayAggregationEntry) AccountSynthesisRow.AggregationEntryPoint(0) else null,
        AccountSynthesisRow.TipSection(listOf(Tip.Changelog())),
    )

    companion object {
        // Argument key read by displayAggregationEntry.
        internal const val EXTRA_DISPLAY_AGGREGATION_ENTRY = "EXTRA_DISPLAY_AGGREGATION_ENTRY"
    }
}
