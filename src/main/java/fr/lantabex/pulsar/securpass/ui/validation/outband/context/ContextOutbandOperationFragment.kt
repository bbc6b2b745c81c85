/*
 * Shows one transaction's details as a list and lets the user validate or refuse it. The
 * transaction travels in the fragment arguments: newInstance writes it, and each access reads it
 * back. onViewCreated wires a recycler view and the two buttons, then asks the presenter to load.
 * The presenter answers through showTransactionDetails, which maps each TransactionDetails row to
 * its own item adapter and may relabel the buttons. Validate hands the argument transaction to the
 * presenter, while refuse goes through handleBackPress.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.context

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.securpass.data.sdk.model.SecurPassTransaction
import fr.lantabex.pulsar.securpass.databinding.SecurPassContextOutbandOperationFragmentBinding
import fr.lantabex.pulsar.securpass.ui.validation.outband.context.adapters.IconTransactionDetailsAdapter
import fr.lantabex.pulsar.securpass.ui.validation.outband.context.adapters.IllustrationTransactionDetailsAdapter
import fr.lantabex.pulsar.securpass.ui.validation.outband.context.adapters.InfoboxTransactionDetailsAdapter
import fr.lantabex.pulsar.securpass.ui.validation.outband.context.adapters.TitleTransactionDetailsAdapter
import fr.lantabex.pulsar.securpass.ui.validation.outband.context.adapters.TransactionDetailsAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.setDebouncedClickListener
import org.koin.android.ext.android.inject

class ContextOutbandOperationFragment : MvpFragment<ContextOutbandOperationContract.View, ContextOutbandOperationContract.Presenter>(R.layout.secur_pass_context_outband_operation_fragment),
    ContextOutbandOperationContract.View {

    /**
     * Binding
     */
    private val binding: SecurPassContextOutbandOperationFragmentBinding by createViewBindingDelegate(
        SecurPassContextOutbandOperationFragmentBinding::bind
    )

    /**
     * Other values
     */
    private val transaction: SecurPassTransaction
        get() {
            // This is read from the arguments on every access rather than cached, so it is only
            // needed at click time. API 33 and up uses the typed getParcelable, and older levels
            // use the deprecated untyped call with a safe cast. Either way, a missing key or a
            // value of another type yields null.
            val transaction = arguments?.let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(SECURPASS_TRANSACTION_KEY, SecurPassTransaction::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>(SECURPASS_TRANSACTION_KEY) as? SecurPassTransaction
                }
            }
            // A null here throws IllegalStateException, for example when the fragment was built
            // without newInstance and the validate button is tapped.
            return checkNotNull(transaction) {
                "transaction cannot be null"
            }
        }

    private lateinit var navigator: FragmentNavigator

    /**
     * Presenter
     */
    override val presenter: ContextOutbandOperationContract.Presenter by inject()

    /**
     * This starts empty so the recycler view has an adapter before any details arrive;
     * showTransactionDetails replaces it with a new instance.
     */
    private var adapter: GenericRecyclerViewAdapter<ItemAdapter<*>> = GenericRecyclerViewAdapter()

    override fun showTransactionDetails(
        transactionDetails: List<TransactionDetails>,
        firstButtonLabel: StringFactory?,
        secondButtonLabel: StringFactory?
    ) {
        // Items are added to a fresh adapter, so earlier rows are not kept.
        adapter = GenericRecyclerViewAdapter()
        // The recycler view must be pointed at the new instance, otherwise it keeps showing the
        // previous adapter.
        binding.transactionDetailsRecyclerView.adapter = adapter
        transactionDetails.forEach {
            adapter.addItem(createDetailAdapter(it))
        }

        // A null label leaves the button with the text it already has.
        if (firstButtonLabel != null) {
            binding.validateTransactionButton.text = firstButtonLabel.resolveString(requireContext())
        }

        if (secondButtonLabel != null) {
            binding.refuseTransactionButton.text = secondButtonLabel.resolveString(requireContext())
        }
    }

    private fun createDetailAdapter(transactionDetails: TransactionDetails): ItemAdapter<*> {
        // This when is used as an expression with no else branch, so any new TransactionDetails
        // subtype needs a branch here before this compiles.
        return when (transactionDetails) {
            is TransactionDetails.Icon -> IconTransactionDetailsAdapter(transactionDetails)
            is TransactionDetails.Illustration -> IllustrationTransactionDetailsAdapter(transactionDetails)
            is TransactionDetails.Title -> TitleTransactionDetailsAdapter(transactionDetails)
            is TransactionDetails.Infobox -> InfoboxTransactionDetailsAdapter(transactionDetails)
            is TransactionDetails.Text -> TransactionDetailsAdapter(transactionDetails)
        }
    }

    /**
     * Life cycle
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement FragmentNavigator; any other host fails at attach time
        // with IllegalStateException.
        navigator = context as? FragmentNavigator
            ?: throw IllegalStateException("This fragment should be pushed from a \"FragmentNavigation\" object")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.transactionDetailsRecyclerView.run {
            layoutManager = LinearLayoutManager(activity)
            adapter = this@ContextOutbandOperationFragment.adapter
        }
        binding.buttonsContainer.animateCardElevation(binding.transactionDetailsRecyclerView)
        // Validation passes the argument transaction itself, and the presenter decides between
        // denying it and starting PIN verification.
        binding.validateTransactionButton.setDebouncedClickListener {
            presenter.validateTransaction(transaction)
        }
        binding.refuseTransactionButton.setDebouncedClickListener {
            onRefuseClicked()
        }

        // This call comes last because the presenter can call showTransactionDetails during it,
        // and that needs the binding and recycler view already set up.
        presenter.loadTransactionDetails()
    }

    fun onRefuseClicked() {
        handleBackPress()
    }

    companion object {

        private const val SECURPASS_TRANSACTION_KEY = "SECURPASS_TRANSACTION"

        /**
         * Stores the transaction under SECURPASS_TRANSACTION_KEY, the only key the transaction
         * getter reads, so an instance built any other way has no transaction to validate.
         */
        fun newInstance(securPassTransaction: SecurPassTransaction): ContextOutbandOperationFragment {
            return ContextOutbandOperationFragment().apply {
                arguments = bundleOf(SECURPASS_TRANSACTION_KEY to securPassTransaction)
            }
        }

    }

}
