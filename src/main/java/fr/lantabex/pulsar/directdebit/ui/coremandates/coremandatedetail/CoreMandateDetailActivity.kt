/*
 * Shows the detail screen of one core mandate, identified by two required intent extras, and
 * reacts to a view model built from those ids. initContent sets the layout, subscribes to states
 * and effects, sets up the navigation bar and only then calls viewModel.start(), so both observers
 * are registered before the view model is started. States drive what is on screen: a loader, a
 * list in which each entry gets its own item adapter, or a confirmation dialog whose confirm
 * button reports an opposition type back to the view model. Effects drive one-off navigation: the
 * detailed-information screen, a success or error message screen whose action closes the activity,
 * or the contact screen.
 */
package fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import android.os.Build
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.configuration.startCoreMandateDetailedInformation
import fr.lantabex.pulsar.directdebit.databinding.CoreMandateDetailActivityBinding
import fr.lantabex.pulsar.directdebit.domain.model.CoreMandateStatusType
import fr.lantabex.pulsar.directdebit.domain.model.OppositionMandateType
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail.adapter.CoreMandateDetailContentAdapter
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail.adapter.CoreMandateDetailHeaderAdapter
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail.adapter.CoreMandateDetailManageAdapter
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail.adapter.CoreMandateDetailSectionAdapter
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetail.adapter.CoreMandateOperationAdapter
import fr.lantabex.pulsar.directdebit.ui.coremandates.coremandatedetailedinformation.adapter.CoreMandateDetailedInformationErrorAdapter
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.addIncludedLayoutDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showMajorMinorTextDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CoreMandateDetailActivity : MviActivity() {

    /**
     * Lazy, so the intent is read only when the view model is first built; a missing extra throws
     * at that point.
     */
    private val companyMandateId by lazy { requireStringExtra("EXTRA_COMPANY_MANDATE_ID") }

    private val accountId by lazy { requireStringExtra("EXTRA_ACCOUNT_ID") }

    /**
     * Both ids are passed as construction parameters, so resolving the view model forces both lazy
     * extras; a missing extra fails here rather than at startup.
     */
    private val viewModel by viewModel<CoreMandateDetailViewModel> { parametersOf(companyMandateId, accountId) }

    /**
     * NONE mode skips synchronisation of the first access.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { CoreMandateDetailActivityBinding.inflate(layoutInflater) }

    // Reads a required String extra from the launching intent, failing when it is absent.
    private fun requireStringExtra(key: String): String {
        val extras = intent?.extras
        // Absent extras give null, which the return below turns into the exception; from API 33
        // the typed getter is used, and below it the untyped get with a safe cast, so a non-String
        // value is also treated as missing.
        val value: String? = when {
            extras == null -> null
            Build.VERSION.SDK_INT >= 33 -> extras.getParcelable(key, String::class.java)
            else -> extras.get(key) as? String
        }
        return value ?: throw IllegalStateException("Missing intent parameter for key: $key")
    }

    /**
     * Maps each entry subtype to its adapter; the when is used as an expression without an else,
     * so every subtype needs its own branch here.
     */
    private fun CoreMandateDetailEntry.createAdapter(): ItemAdapter<*> = when (this) {
        is CoreMandateDetailEntry.CoreMandateDetailHeader -> CoreMandateDetailHeaderAdapter(this)
        is CoreMandateDetailEntry.CoreMandateDetailContent -> CoreMandateDetailContentAdapter(this) {
            // Every content row gets a click handler, but only clickable rows forward their manage
            // status and creation date to the view model.
            if (isClickable) {
                viewModel.onDetailClicked(manageStatus, creationDate)
            }
        }
        is CoreMandateDetailEntry.CoreMandateDetailSection -> CoreMandateDetailSectionAdapter(this)
        is CoreMandateDetailEntry.CoreMandateDetailBox -> CoreMandateDetailManageAdapter(this) {
            // Taps on the manage box carry no data; the view model decides what follows.
            viewModel.onDetailManageActionClicked()
        }
        is CoreMandateDetailEntry.CoreMandateOperationsContent -> CoreMandateOperationAdapter(this)
        is CoreMandateDetailEntry.CoreMandateDetailError -> CoreMandateDetailedInformationErrorAdapter(this)
    }

    private fun openDirectDebitHelper() = startCoreMandateDetailedInformation()

    /**
     * Builds a new adapter from the full entry list each time a DisplayDetail state arrives,
     * rather than updating the existing one.
     */
    private fun renderEntries(entries: List<CoreMandateDetailEntry>) {
        binding.recyclerView.apply {
            adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>(
                entries.map { it.createAdapter() }
            )
            // No item animations run when the list content changes.
            itemAnimator = null
            // Dividers are placed according to the two row layouts passed in.
            addIncludedLayoutDivider(R.layout.core_mandate_header_content_row, R.layout.core_mandate_operations_row)
            // The list becomes visible only once its adapter is set.
            isVisible = true
        }
    }

    /**
     * Tags the page load, sending the status title resolved to text as the statutOperation value.
     */
    private fun trackPageLoad(statusType: CoreMandateStatusType) = tagManager.tag(
        "moyensdepaiement_application_Pageload_moyensdepaiement_prelevements_detailcreancier",
        "statutOperation" to getString(statusType.title)
    )

    /**
     * Dismisses the toaster progress bar first and shows the message from its callback; the single
     * action finishes the activity, so after a success or an error the user leaves this screen.
     */
    private fun showMessage(
        screenTitle: StringFactory,
        title: StringFactory,
        message: StringFactory,
        illustration: Int,
    ) = binding.toasterLoadingProgressBar.dismiss({
        showGenericMessage(
            MessageOptions(screenTitle, title, message, illustration),
            ActionOptions(
                primaryAction = { finish() },
                primaryActionName = R.string.core_mandate_detail_message_action.fromResources()
            ),
        )
    })

    private fun showOppositionDialog(
        @StringRes titleRes: Int,
        description: StringFactory,
        @StringRes actionTitleRes: Int,
        oppositionMandateType: OppositionMandateType,
    ) {
        // Confirm dismisses the dialog, shows progress on the toaster bar and sends the opposition
        // type; cancel dismisses and calls clear on the view model instead.
        showMajorMinorTextDialog(
            context = this,
            title = getString(titleRes),
            message = description.resolveString(this).toSpanned(),
            buttons = DialogButtons.MajorMinor(
                majorTitle = getString(actionTitleRes),
                majorAction = {
                    dismiss()
                    binding.toasterLoadingProgressBar.showMessageResource()
                    viewModel.onConfirmationClicked(oppositionMandateType)
                },
                minorTitle = getString(R.string.core_mandate_detail_dialog_cancel),
                minorAction = {
                    dismiss()
                    viewModel.clear()
                }
            )
        ).show()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        observeStates(viewModel) { state ->
            when (state) {
                is CoreMandateDetailState.Loading -> binding.contentLoadingProgressBar.show()
                is CoreMandateDetailState.DisplayDetail -> binding.contentLoadingProgressBar.hide {
                    renderEntries(state.entries)
                    trackPageLoad(state.statusType)
                }
                is CoreMandateDetailState.DisplayReactivatedDialog -> showOppositionDialog(
                    titleRes = R.string.core_mandate_reactivate_dialog_title,
                    description = R.string.core_mandate_reactivate_dialog_description.fromResources(state.creationDate),
                    actionTitleRes = R.string.core_mandate_reactivate_dialog_action,
                    oppositionMandateType = OppositionMandateType.REACTIVATED
                )
                is CoreMandateDetailState.DisplayBlockedDialog -> showOppositionDialog(
                    titleRes = R.string.core_mandate_block_dialog_title,
                    description = R.string.core_mandate_block_dialog_description.fromResources(),
                    actionTitleRes = R.string.core_mandate_block_dialog_action,
                    oppositionMandateType = OppositionMandateType.BLOCKED
                )
            }
        }

        // Effects are one-off events, as opposed to the screen states observed above.
        observeEffects(viewModel) {
            when (it) {
                is GoToDetailedInformation -> openDirectDebitHelper()
                is GoToSuccess -> showMessage(
                    screenTitle = it.screenTitle,
                    title = it.title,
                    message = it.message,
                    illustration = R.drawable.core_mandate_success_illustration
                )
                is GoToError -> showMessage(
                    screenTitle = it.screenTitle,
                    title = it.title,
                    message = it.message ?: empty(),
                    illustration = R.drawable.core_mandate_error_illustration
                )
                is GoToContact -> pulsarConfiguration.navigateTo(this, NavigationKey.CONTACT_AGENCY_DETAIL)
            }
        }

        initNavigationBar(
            showHome = true
        )
        // Called last, after both observers and the navigation bar are set up.
        viewModel.start()
    }

}
