/*
 * Shows a company mandate confirmation screen that validates or revokes the mandate, depending on
 * the type extra in the intent. onCreate picks the matching view model for the mandate id,
 * relabels the screen for revocation and sets the result to cancelled. initContent then observes
 * states and calls start. Loading states drive the progress bar through load, success or error,
 * and ShowContent fills the row list and wires the buttons. After success or error, a previous
 * button closes the screen with RESULT_OK.
 */
package fr.lantabex.pulsar.directdebit.ui.companymandates.companymandateconfirmation

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.databinding.DirectDebitCompanyMandateConfirmationActivityBinding
import fr.lantabex.pulsar.directdebit.domain.model.ConsentmentMandateType
import fr.lantabex.pulsar.directdebit.ui.companymandates.companymandateconfirmation.adapters.CompanyMandateConfirmationRows
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.ui.adapters.MentionItemAdapter
import fr.lantabex.pulsar.ui.adapters.SectionLargeCenteredItemAdapter
import fr.lantabex.pulsar.ui.adapters.TextItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

@Suppress("TooManyFunctions")
internal class DirectDebitCompanyMandateConfirmationActivity : MviActivity() {

    override val menuResId: Int?
        get() = menuId

    /**
     * A missing or unrecognised type extra gives null, which falls to the revocation title, the
     * same branch that onCreate takes.
     */
    override fun getScreenTitle(): StringFactory =
        when (consentmentType) {
            ConsentmentMandateType.VALIDATE -> fromResources(R.string.K0)
            else -> fromResources(R.string.Y0)
        }

    private val menuId = R.menu.a
    private lateinit var viewModel: DirectDebitCompanyMandateConfirmationViewModel
    /**
     * Read once, on first use in onCreate; when the extras or the value are absent, error throws
     * IllegalStateException and the screen cannot start.
     */
    private val companyMandateId: String by lazy {
        val extras = intent?.extras
        val value = when {
            extras == null -> null
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                extras.getParcelable("EXTRA_COMPANY_MANDATE_ID", String::class.java)
            else -> extras.get("EXTRA_COMPANY_MANDATE_ID") as? String
        }
        value ?: error("Missing intent parameter for key: EXTRA_COMPANY_MANDATE_ID")
    }
    /**
     * NONE skips locking, so binding must only be touched from the main thread; the first access
     * inflates the layout, even before setContentView.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DirectDebitCompanyMandateConfirmationActivityBinding.inflate(layoutInflater)
    }
    private val rowAdapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()
    /**
     * Null when the extra is absent or is not a ConsentmentMandateType; only VALIDATE selects
     * validation, and anything else selects revocation.
     */
    private val consentmentType by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                "EXTRA_COMPANY_MANDATE_CONFIRMATION_TYPE",
                ConsentmentMandateType::class.java
            )
        } else {
            intent.getSerializableExtra("EXTRA_COMPANY_MANDATE_CONFIRMATION_TYPE") as? ConsentmentMandateType
        }
    }

    @Suppress("ReturnCount")
    private fun createRowAdapter(item: CompanyMandateConfirmationRows): ItemAdapter<*> {
        return when (item) {
            is CompanyMandateConfirmationRows.Title -> SectionLargeCenteredItemAdapter(item)
            is CompanyMandateConfirmationRows.Text -> TextItemAdapter(item)
            is CompanyMandateConfirmationRows.Mention -> MentionItemAdapter(item)
        }
    }

    /**
     * Takes the same path as the confirm button.
     */
    override fun onSuccess() {
        viewModel.onConfirm()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // viewModel is lateinit and is read by initContent, so it is assigned here before
        // super.onCreate.
        viewModel = when (consentmentType) {
            ConsentmentMandateType.VALIDATE -> {
                getViewModel<DirectDebitCompanyMandateValidationViewModel> {
                    parametersOf(companyMandateId)
                }
            }
            else -> {
                binding.toolbar.title = getString(R.string.Y0)
                binding.confirm.text = getString(R.string.R0)
                binding.cancel.text = getString(R.string.p0)
                getViewModel<DirectDebitCompanyMandateRevocationViewModel> {
                    parametersOf(companyMandateId)
                }
            }
        }

        super.onCreate(savedInstanceState)

        // This stays the result until a success state or the previous button sets RESULT_OK.
        setResult(Activity.RESULT_CANCELED, intent)

        setContentView(binding.root)
        initNavigationBar(showHome = false)
        binding.fields.adapter = rowAdapter

        binding.container.animateCardElevation(binding.fields)
    }

    private fun bindClickListeners() {
        // setOnClickListener replaces any earlier listener, so rebinding on every ShowContent does
        // not stack calls.
        binding.confirm.setOnClickListener {
            viewModel.onConfirm()
        }

        binding.cancel.setOnClickListener { finish() }
    }

    private fun showCloseAction() {
        // The loading branch hid the container, so it is shown again with only the previous
        // button.
        binding.container.visibility = View.VISIBLE
        binding.confirm.visibility = View.GONE
        binding.cancel.visibility = View.GONE
        binding.previous.visibility = View.VISIBLE

        binding.previous.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        observeStates(viewModel) { state ->
            when (state) {
                is CompanyMandateConfirmationState.Loading -> {
                    renderLoading(state)
                }
                is CompanyMandateConfirmationState.ShowContent -> {
                    renderContent(state)
                }
            }
        }

        observeEffects(viewModel) {
            // No effects to handle
        }
        // start comes after both observers are registered, so the states it produces are rendered.
        viewModel.start()
    }

    private fun renderContent(companyMandateState: CompanyMandateConfirmationState.ShowContent) {
        binding.fields.visibility = View.VISIBLE
        rowAdapter.updateItems(companyMandateState.rows.map { createRowAdapter(it) })

        bindClickListeners()
    }

    private fun renderLoading(state: CompanyMandateConfirmationState.Loading) {
        // isError is checked first, so an error wins even if isLoading is still true; for example,
        // Loading(msg, false, false) is success and sets RESULT_OK.
        if (state.isError) {
            binding.progressBar.showErrorRes(state.message) {
                showCloseAction()
            }
        } else if (state.isLoading.not()) {
            setResult(Activity.RESULT_OK)
            binding.progressBar.showSuccessRes(state.message) {
                showCloseAction()
            }
        } else {
            binding.fields.visibility = View.GONE
            binding.container.visibility = View.GONE
            binding.progressBar.showLoadRes(state.message)
        }
    }
}
