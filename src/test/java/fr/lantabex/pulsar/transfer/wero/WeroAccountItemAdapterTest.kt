package fr.lantabex.pulsar.transfer.wero

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferListItemAccountBinding
import fr.lantabex.pulsar.transfer.ui.wero.adapters.WeroAccountItemAdapter
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.accountselection.adapter.WeroAccountSelectionRow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A wero account row shows the account's name, number and owner label; its wero tag line shows only when the
 * account has a tag; a click hands back the account number.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WeroAccountItemAdapterTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), fr.lantabex.pulsar.ui.R.style.Theme_Pulsar)

    private fun account(tag: String?) = WeroAccountSelectionRow.Account(
        accountName = "Compte courant",
        accountNumber = "FR76-123",
        accountOwnerLabel = "M. Martin",
        weroTag = tag?.let { fromText(it) },
        balance = ColoredAmount("12,00 €")
    )

    private fun bind(row: WeroAccountSelectionRow.Account, onClick: (String) -> Unit = {}): TransferListItemAccountBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.transfer_list_item_account, FrameLayout(context), false)
        val adapter = WeroAccountItemAdapter(row, onClick)
        adapter.bindViewHolder(adapter.createViewHolder(view))
        return TransferListItemAccountBinding.bind(view)
    }

    @Test
    fun rowShowsNameNumberAndOwner() {
        val binding = bind(account(tag = null))
        assertEquals("Compte courant", binding.subtitleView.text.toString())
        assertEquals("FR76-123", binding.accountNumber.text.toString())
        assertEquals("M. Martin", binding.accountOwner.text.toString())
        assertEquals("12,00 €", binding.discreetAmountView.text.toString())
    }

    @Test
    fun tagLineShowsOnlyWithATag() {
        assertEquals(View.GONE, bind(account(tag = null)).accountInformation.visibility)
        val tagged = bind(account(tag = "Envoi et réception"))
        assertEquals(View.VISIBLE, tagged.accountInformation.visibility)
        assertEquals("Envoi et réception", tagged.accountInformation.text.toString())
    }

    @Test
    fun clickGivesTheAccountNumber() {
        var clicked: String? = null
        bind(account(tag = null)) { clicked = it }.root.performClick()
        assertEquals("FR76-123", clicked)
    }
}
