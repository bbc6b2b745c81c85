/*
 * Displays the detail of one company direct-debit mandate and lets the user validate or revoke it.
 * Each resume asks the view model to load the mandate. Loading states drive the loader.
 * ShowContent states fill the list with one adapter per row and show the validate and revoke
 * buttons when those actions exist. Button clicks go to the view model, whose effects open the
 * validation or revocation screen through one shared result launcher. An OK result from those
 * screens marks this screen's result OK and reloads the mandate.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates.companymandatedetail

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import fr.lantabex.pulsar.directdebit.configuration.startCompanyMandateRevocation
import fr.lantabex.pulsar.directdebit.configuration.startCompanyMandateValidation
import fr.lantabex.pulsar.directdebit.databinding.DirectDebitCompanyMandateDetailActivityBinding
import fr.lantabex.pulsar.directdebit.ui.companymandates.adapter.DirectDebitCompanyMandateLabelDetailItemStickerAdapter
import fr.lantabex.pulsar.directdebit.ui.companymandates.companymandatedetail.adapters.CompanyMandateDetailListRow
import fr.lantabex.pulsar.directdebit.ui.companymandates.companymandatedetail.adapters.CompanyMandateDetailStatusAdapter
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.ui.adapters.SectionLargeCenteredItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class DirectDebitCompanyMandateDetailActivity : MviActivity() {

    // Mandate id read from the intent extras, required to open this screen
    private val mandateId: String by lazy {
        val key = "EXTRA_COMPANY_MANDATE_ID"
        val extras = intent?.extras
        val value = if (extras != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable(key, String::class.java)
            } else {
                extras.get(key) as? String
            }
        } else {
            null
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: $key")
    }

    /**
     * Inflated on first access, which is the setContentView call in onCreate.
     */
    private val binding: DirectDebitCompanyMandateDetailActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        DirectDebitCompanyMandateDetailActivityBinding.inflate(layoutInflater)
    }

    private val viewModel: DirectDebitCompanyMandateDetailViewModel by viewModel { parametersOf(mandateId) }
    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()
    /**
     * Registered as a field initializer so registration happens before the activity starts, as
     * androidx requires. Both child screens share this launcher.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        handleActivityResult(result)
    }

    /**
     * The listener is only replaced when the revocation is non-null. Because this runs after
     * setupValidation, the revocation's information decides the info box when both actions exist.
     */
    private fun setupRevocation(mandateRevocation: CompanyMandateInformation?) {
        mandateRevocation?.let { data ->
            binding.revocateCompanyMandate.setOnClickListener {
                onRevocateClick(data, it)
            }
        }
        showActionInfo(mandateRevocation?.information)
    }

    private fun onRevocateClick(
        mandateRevocation: CompanyMandateInformation,
        view: View
    ) {
        // Only the mandate id is passed, while validation passes the whole information object.
        viewModel.revocateMandate(mandateRevocation.companyMandate.id)
    }

    private fun setupValidation(mandateValidation: CompanyMandateInformation?) {
        mandateValidation?.let { data ->
            binding.validateCompanyMandate.setOnClickListener {
                onValidateClick(data, it)
            }
        }
        showActionInfo(mandateValidation?.information)
    }

    private fun onValidateClick(
        mandateValidation: CompanyMandateInformation,
        view: View
    ) {
        viewModel.validateMandate(mandateValidation)
    }

    /**
     * Picks the adapter for each row kind, so every row type needs a branch here.
     */
    private fun createRowAdapter(rowData: CompanyMandateDetailListRow): ItemAdapter<*> = when (rowData) {
        is CompanyMandateDetailListRow.Title -> SectionLargeCenteredItemAdapter(rowData)
        is CompanyMandateDetailListRow.TextDetail -> DirectDebitCompanyMandateLabelDetailItemStickerAdapter(rowData)
        is CompanyMandateDetailListRow.Status -> CompanyMandateDetailStatusAdapter(rowData)
    }

    /**
     * A null argument hides the box. Null resource ids leave the title or text that was set
     * before.
     */
    private fun showActionInfo(mandateInformation: MandateInformation?) {
        binding.actionInfoBox.isVisible = mandateInformation != null
        mandateInformation?.apply {
            titleInformation?.let { resId -> binding.actionInfoBox.setTitle(getString(resId)) }
            descriptionInformation?.let { resId -> binding.actionInfoBox.setText(getString(resId)) }
        }
    }

    private fun showDetailMandate(companyMandateState: CompanyMandateDetailState.ShowContent) {
        // The content is only applied in the loader's hide callback, so the list and buttons
        // update after the loader is gone.
        binding.loader.hide {
            binding.companyMandateDetailRecyclerView.isVisible = true
            adapter.updateItems(companyMandateState.mandateRows.map { createRowAdapter(it) })

            val mandateValidation = companyMandateState.mandateValidation
            val mandateRevocation = companyMandateState.mandateRevocation

            // The action area is shown when at least one of the two actions is present.
            binding.companyMandateActionContent.isVisible = (mandateValidation != null) || (mandateRevocation != null)

            binding.validateCompanyMandate.isVisible = mandateValidation != null
            // The mention line is hidden unless validation exists and carries a mention.
            binding.validateCompanyMandateMention.isVisible = mandateValidation?.mention != null
            mandateValidation?.mention?.let(binding.validateCompanyMandateMention::setText)
            binding.revocateCompanyMandate.isVisible = mandateRevocation != null

            // A missing action or a null enabled flag both give false through orFalse, so the
            // button is disabled.
            binding.revocateCompanyMandate.isEnabled = mandateRevocation?.enabled.orFalse()
            binding.validateCompanyMandate.isEnabled = mandateValidation?.enabled.orFalse()
            mandateValidation?.let(this::setupValidation)
            mandateRevocation?.let(this::setupRevocation)
        }
    }

    private fun showLoading(state: CompanyMandateDetailState.Loading) {
        // One message resource serves both cases. The isError flag only chooses between the error
        // display and the loading display.
        if (state.isError) {
            binding.loader.showErrorRes(state.message)
        } else {
            binding.loader.showLoadRes(state.message)
        }
    }

    private fun handleActivityResult(result: ActivityResult) {
        // Any result other than OK, including a cancel, leaves this screen's result and content
        // unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            viewModel.loadMandate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The default result is canceled, so the caller sees OK only after a child flow has
        // returned OK.
        setResult(Activity.RESULT_CANCELED)
        initNavigationBar(true)

        with(binding.companyMandateDetailRecyclerView) {
            adapter = this@DirectDebitCompanyMandateDetailActivity.adapter
            addDivider(1)
        }
        binding.companyMandateActionContent.animateCardElevation(binding.companyMandateDetailRecyclerView)
    }

    override fun onResume() {
        super.onResume()
        // Reloading runs on every resume, including the first start and each return from another
        // screen.
        viewModel.loadMandate()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // States are rendered whole: Loading goes to the loader and ShowContent rebuilds the list
        // and action buttons.
        observeStates(viewModel) { state ->
            when (state) {
                is CompanyMandateDetailState.Loading -> showLoading(state)
                is CompanyMandateDetailState.ShowContent -> showDetailMandate(state)
            }
        }
        // Effects are one-time navigation events. Both effects launch through resultLauncher so
        // handleActivityResult receives the outcome.
        observeEffects(viewModel) { event ->
            when (event) {
                is CompanyMandateDetailEvent.GoToValidation -> {
                    startCompanyMandateValidation(
                        resultLauncher,
                        event.mandate
                    )
                }

                is CompanyMandateDetailEvent.GoToRevocation -> {
                    startCompanyMandateRevocation(
                        resultLauncher,
                        event.mandate
                    )
                }
            }
        }
    }
}
