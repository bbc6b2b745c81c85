/*
 * Renders a fixed, hard-coded list of upcoming operations through TransactionUpcomingScreen inside
 * a ComposeView, and loads no data. onCreateView builds the view, and getUpcomingState assembles
 * its state. That state starts from one base UpcomingLight entry, and every other row derives from
 * it through data-class copy, so each row inherits any field it does not override. The result is
 * three sections holding two rows, one row and one row.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.upcomingoperations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.product.upcoming.TransactionUpcomingItem.Upcoming
import fr.lantabex.pulsar.accounts.ui.product.upcoming.TransactionUpcomingItem.UpcomingLight
import fr.lantabex.pulsar.accounts.ui.product.upcoming.TransactionUpcomingScreen
import fr.lantabex.pulsar.accounts.ui.product.upcoming.TransactionUpcomingSection
import fr.lantabex.pulsar.accounts.ui.product.upcoming.TransactionUpcomingState
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText

class MockTransactionsUpcomingFragment : Fragment(R.layout.fragment_transaction_upcoming) {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val context = requireContext()
        // The ComposeView returned here becomes the fragment's view, not the layout passed to the
        // Fragment constructor.
        return ComposeView(context).apply {
            setContent {
                // The trailing lambda is empty, so anything the screen reports through it is
                // ignored. The state is rebuilt by getUpcomingState each time this content
                // composes.
                TransactionUpcomingScreen(state = getUpcomingState()) {}
            }
        }
    }

    private fun getUpcomingState(): TransactionUpcomingState {
        val label = "DÉBIT DIFFÉRÉ N°4973".fromText()
        val date = "16 mars 2023".fromText()

        // Base entry for every row below, so all rows keep id = 1 from here; changing a field here
        // changes it in every copy that does not override that field.
        val upcomingOperation = UpcomingLight(
            id = 1,
            text = label,
            amount = ColoredAmount(text = "-200,00 €", colorAttr = android.R.attr.textColorSecondary),
            date = date
        )

        // Wraps the base entry with the arrow icon; the later copies of this wrapper keep the icon
        // and only swap their data.
        val upcomingArrow = Upcoming(
            data = upcomingOperation,
            iconId = R.drawable.ic_upcoming_arrow
        )
        // Only the text and amount change, so this row keeps the 16 mars 2023 date and id 1. Its
        // amount uses the theme's positive-amount attribute instead of textColorSecondary.
        val arrowRefund = upcomingArrow.copy(
            data = upcomingOperation.copy(
                text = "REMBOURSEMENT".fromText(),
                amount = ColoredAmount("+1 000,00 €", R.attr.colorAmountPositive)
            ),
        )
        // Copies the bare UpcomingLight rather than the wrapper; it gets the arrow icon when it is
        // wrapped in its section.
        val scheduledTransfer = upcomingOperation.copy(
            text = "VIREMENT PROG".fromText(),
            amount = ColoredAmount("-800,00 €", android.R.attr.textColorSecondary),
            date = "17 mars 2023".fromText()
        )
        val directDebit = upcomingOperation.copy(
            text = "PRÉLÈVEMENT".fromText(),
            amount = ColoredAmount("-100,00 €", android.R.attr.textColorSecondary),
            date = "21 mars 2023".fromText()
        )

        // Section headers are fixed strings, independent of the row dates: the first section holds
        // two rows dated 16 mars 2023, the second one row dated 17 mars, and the third one row
        // dated 21 mars.
        return TransactionUpcomingState.Content(
            items = listOf(
                TransactionUpcomingSection(
                    dateHeader = "Demain".fromText(),
                    transactions = listOf(upcomingArrow, arrowRefund)
                ),
                TransactionUpcomingSection(
                    dateHeader = "Après-demain".fromText(),
                    transactions = listOf(upcomingArrow.copy(data = scheduledTransfer))
                ),
                TransactionUpcomingSection(
                    dateHeader = "Mars".fromText(),
                    transactions = listOf(upcomingArrow.copy(data = directDebit))
                )
            )
        )
    }
}
