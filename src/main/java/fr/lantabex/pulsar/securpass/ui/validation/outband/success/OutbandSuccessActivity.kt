/*
 * Shows the outcome screen of an out-of-band SecurPass operation. The state read from the
 * launching intent picks the title, the icon and which buttons are set up. The presenter is then
 * asked to load the transaction data, which it pushes back through showOperationData. The primary
 * button always ends the screen with RESULT_OK. For a denied or expired operation, a secondary
 * button asks the presenter to finish the operation; the presenter then calls navigateToResult,
 * which opens the authentication screen and closes this one.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.success

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.ProfileNavigationProvider
import fr.lantabex.pulsar.sdk.utils.extension.android.finishWithResult
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.databinding.SecurPassConfirmSuccessOutbandActivityBinding
import fr.lantabex.pulsar.securpass.ui.model.SecurPassOperationState
import fr.lantabex.pulsar.securpass.ui.model.SecurPassOperationState.CONFIRMED
import fr.lantabex.pulsar.securpass.ui.model.SecurPassOperationState.DENIED
import fr.lantabex.pulsar.securpass.ui.model.SecurPassOperationState.EXPIRED
import fr.lantabex.pulsar.securpass.ui.validation.outband.SecurPassOperationUiData
import fr.lantabex.pulsar.securpass.ui.validation.outband.context.TransactionDetails
import fr.lantabex.pulsar.securpass.ui.validation.outband.context.adapters.TransactionDetailsAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.setDebouncedClickListener
import org.koin.android.ext.android.inject

class OutbandSuccessActivity : MvpActivity<OutbandSuccessContract.View, OutbandSuccessContract.Presenter>(),
    OutbandSuccessContract.View {

    override val presenter: OutbandSuccessContract.Presenter by inject()
    override val isKeepAliveEnabled: Boolean = false

    /**
     * Created on first access with no synchronization, so it must first be read on the main
     * thread, which initContent2 does through setContentView.
     */
    private val binding: SecurPassConfirmSuccessOutbandActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        SecurPassConfirmSuccessOutbandActivityBinding.inflate(layoutInflater)
    }

    private val profileNavigationProvider: ProfileNavigationProvider by inject()
    /**
     * Holds one row per detail pair; its rows are set only by showOperationData.
     */
    private val detailsAdapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    /**
     * A null intent or a missing extra gives an empty string rather than null. The value is passed
     * on to the authentication screen in navigateToResult.
     */
    private val keyringId: String
        get() = intent?.getStringExtra("EXTRA_KEYRING_ID").orEmpty()

    /**
     * Read again on each access. Without the extra the state defaults to CONFIRMED; a present
     * extra must be a valid ordinal because it indexes entries directly.
     */
    private val operationState: SecurPassOperationState
        get() = SecurPassOperationState.entries[intent.getIntExtra("SECURPASS_OPERATION_STATE", CONFIRMED.ordinal)]

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(false, false)
        updateStatusText()
        binding.primaryButton.setDebouncedClickListener { handleCloseAction() }
        // Only denied or expired outcomes get the close label and a visible secondary button; for
        // CONFIRMED the buttons keep their layout setup and the primary button only closes.
        if (operationState != CONFIRMED) {
            binding.primaryButton.text = getString(R.string.securpass_close)
            binding.secondaryButton.visibility = View.VISIBLE
            binding.secondaryButton.setDebouncedClickListener {
                presenter.finishOperation(operationState)
            }
            // The label comes from the translator's functional type, so 3DS or OPS operations get
            // the payment wording.
            binding.secondaryButton.text = presenter.title.resolveString(this)
        }
        // The adapter must be attached before loadResult, because the presenter may call
        // showOperationData synchronously from inside it.
        binding.transactionDetails.layoutManager = LinearLayoutManager(this)
        binding.transactionDetails.adapter = detailsAdapter
        binding.statusIcon.setImageResource(when (operationState) {
            CONFIRMED -> fr.lantabex.pulsar.sdk.R.drawable.ic_status_confirmed
            DENIED -> fr.lantabex.pulsar.sdk.R.drawable.ic_status_denied
            EXPIRED -> fr.lantabex.pulsar.sdk.R.drawable.ic_status_expired
        })
        // Kept as the last step so every view is set up before the presenter pushes data and sends
        // the page-load tag.
        presenter.loadResult(operationState)
    }

    /**
     * Called by the presenter after it has cleared the outband cache. Opens the authentication
     * screen with the chosen title, the 3DS flag, the keyring id and the current authenticated
     * flag, then finishes so this screen leaves the back stack.
     */
    override fun navigateToResult(operationTitle: Int, isThreeDS: Boolean) {
        profileNavigationProvider.createAuthenticationIntent(
                this,
                getString(operationTitle),
                isThreeDS,
                keyringId,
                pulsarConfiguration.userParameters.authenticated
            ).let {
                startActivity(it)
                finish()
            }
    }

    override fun showOperationData(uiData: SecurPassOperationUiData) {
        binding.descriptionText.text = uiData.description.resolveString(this)
        // Each (first, second) pair becomes one text row in the list.
        detailsAdapter.updateItems(uiData.details.map { TransactionDetailsAdapter(TransactionDetails.Text(it.first, it.second)) })
        binding.transactionDetails.isVisible = true
    }

    private fun updateStatusText() {
        binding.statusTitle.text = getString(
            when (operationState) {
                CONFIRMED -> R.string.securpass_outband_confirmed_title
                DENIED -> R.string.securpass_outband_denied_title
                EXPIRED -> R.string.securpass_outband_expired_title
            }
        )
    }

    /**
     * Finishes with RESULT_OK whatever the operation state, then returns true.
     */
    override fun handleCloseAction(): Boolean {
        finishWithResult(Activity.RESULT_OK)
        return true
    }
}
