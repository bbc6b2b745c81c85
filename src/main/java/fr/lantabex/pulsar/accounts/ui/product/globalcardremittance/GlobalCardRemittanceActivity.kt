/*
 * Shows the detail screen of a card remittance: it reads a GlobalCardRemittanceInput from the
 * launching intent, hands it to a Koin-built view model and renders each GlobalCardRemittanceState
 * that the model emits into the bound views. initContent registers the state observer, asks the
 * model to load, embeds a transaction history fragment keyed by the same account and instruction
 * ids, and sends a page-load tag. The input must be present in the intent extras, or the first
 * access to it throws.
 */
package fr.lantabex.pulsar.accounts.ui.product.globalcardremittance

import android.os.Build
import android.os.Bundle
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.GlobalCardRemittanceActivityBinding
import fr.lantabex.pulsar.accounts.ui.model.setBalanceText
import fr.lantabex.pulsar.accounts.ui.product.history.augmented.TransactionHistoryFragment
import fr.lantabex.pulsar.accounts.ui.product.history.augmented.TransactionsHistoryInput
import fr.lantabex.pulsar.accountssdk.utils.extension.setAmountColor
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GlobalCardRemittanceActivity : MviActivity() {

    /**
     * This lazy does no locking, so it must only be read from one thread, as the lifecycle
     * callbacks here are.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        GlobalCardRemittanceActivityBinding.inflate(layoutInflater)
    }

    /**
     * Resolved on first use, which is when the view model is created or initContent runs. A
     * missing extra, or one of another type, yields null (the cast is `as?`), so the elvis throws
     * IllegalStateException.
     */
    private val input: GlobalCardRemittanceInput by lazy {
        val key = "EXTRA_GLOBAL_CARD_REMITTANCE_INPUT"
        intent?.extras?.let { extras ->
            // The typed getParcelable overload is only available from API 33
            if (Build.VERSION.SDK_INT >= 33) {
                extras.getParcelable(key, GlobalCardRemittanceInput::class.java)
            } else {
                @Suppress("DEPRECATION")
                extras.get(key) as? GlobalCardRemittanceInput
            }
        } ?: throw IllegalStateException("Missing intent parameter for key: $key")
    }

    /**
     * Koin passes the parsed input as a constructor argument, so the first read of viewModel also
     * forces input.
     */
    private val viewModel: GlobalCardRemittanceViewModel by viewModel { parametersOf(input) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initNavigationBar(true, false)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // Only GlobalCardRemittanceState is rendered. Any other state, such as the model's initial
        // Empty, leaves the views unchanged.
        observeStates(viewModel) { state ->
            if (state is GlobalCardRemittanceState) {
                binding.statusText.text = state.transactionLabel
                binding.labelText.text = state.accountNumber
                binding.amount.setBalanceText(state.balance)
                // The colour attribute was chosen in the view model from the sign of the amount.
                binding.amount.setAmountColor(
                    state.balance.amount.colorAttr
                )

                // date stays a StringFactory until now, so it is resolved with this activity's
                // resources at render time.
                binding.valueText.text = state.date.resolveString(this)
                binding.amountText.text = state.ownerName
            }
        }
        // Starts the load. The finished state comes back through the observer registered above.
        viewModel.loadState()

        // The history list receives the same accountPfmId and instructionId as the view model
        // uses, plus a tag argument built from a string resource.
        replaceFragment(
            frameId = R.id.e5,
            fragment = TransactionHistoryFragment.newInstance(
                transactionsHistoryInput = TransactionsHistoryInput.GlobalCardRemittance(
                    accountPfmId = input.accountPfmId,
                    instructionId = input.instructionId,
                    tagArguments = listOf(
                        "custom.typeDeCompte" to getString(R.string.H3)
                    )
                ),
                isPfmSynchronized = true
            )
        )

        // Page-load tracking event, sent each time initContent runs.
        tagManager.tag("comptes_site_Pageload_detailremiseoperation")
    }

}
