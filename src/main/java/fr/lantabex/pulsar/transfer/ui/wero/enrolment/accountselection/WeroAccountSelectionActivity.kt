/*
 * Runs the account-selection screen of Wero enrolment, driven by a view model that publishes
 * screen states and one-shot effects. initContent sets the layout, attaches a state observer
 * (loading, eligible accounts, no eligible account) and an effect observer, and only then calls
 * viewModel.start(). Account rows forward clicks to the view model, and its effects open an info
 * dialog, an add-account prompt, or the confirmation, EULA and account-added screens. Each
 * launched screen returns through one shared launcher, which copies its result onto this activity
 * and finishes unless the code is 102.
 */
package fr.lantabex.pulsar.transfer.ui.wero.enrolment.accountselection

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.color.MaterialColors
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToContactMain
import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.utils.extension.android.launchActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalForResult
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferWeroAccountInfoDialogBinding
import fr.lantabex.pulsar.transfer.databinding.TransferWeroAccountSelectionActivityBinding
import fr.lantabex.pulsar.transfer.ui.wero.adapters.WeroAccountItemAdapter
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.accountconfirmation.WeroAccountConfirmationActivity
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.accountselection.adapter.WeroAccountSelectionRow
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.accountselection.adapter.WeroTitleAndTextAdapter
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.eula.WeroEulaActivity
import fr.lantabex.pulsar.transfer.ui.wero.settings.accountadded.WeroAccountAddedConfirmationActivity
import fr.lantabex.pulsar.ui.adapters.InfoBoxItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showBasicDialog
import fr.lantabex.pulsar.ui.utils.showMajorMinorStringDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class WeroAccountSelectionActivity : MviActivity() {

    /**
     * Inflated on first access, which is setContentView in initContent; NONE skips locking because
     * only the main thread touches it.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TransferWeroAccountSelectionActivityBinding.inflate(
            layoutInflater
        )
    }
    /**
     * The Koin parameter is read when the view model is first resolved; both delegates are lazy,
     * so declaration order does not matter.
     */
    private val viewModel: WeroAccountSelectionViewModel by viewModel {
        parametersOf(isSelectionMode)
    }
    /**
     * On API 33 and above the typed getParcelable overload is used, below it an untyped get with a
     * safe cast; no extras, a missing key or a non-Boolean value all give false.
     */
    private val isSelectionMode: Boolean by lazy {
        val extras = intent?.extras
        val value = when {
            extras == null -> null
            Build.VERSION.SDK_INT >= 33 ->
                extras.getParcelable("TRANSFER_WERO_SELECTION_MODE", Boolean::class.javaObjectType)
            else -> extras.get("TRANSFER_WERO_SELECTION_MODE") as? Boolean
        }
        value
            ?: false
    }
    override val menuResId: Int? = R.menu.a

    /**
     * Registered as a field initializer so registration happens before the activity is started, as
     * the Activity Result API requires; the confirmation, account-added and EULA launches share
     * it.
     */
    private val accountSelectionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        onAccountSelectionResult(result)
    }

    override fun initContent(savedInstanceState: Bundle?) {

        setContentView(binding.root)
        // The home button is hidden when the screen runs in selection mode.
        initNavigationBar(showHome = !isSelectionMode)

        viewModel.observeState(this) { state: State ->
            when (state) {
                is WeroAccountSelectionState.Loading -> binding.contentLoader.show()
                is WeroAccountSelectionState.ClickLoading -> binding.toasterLoader.showMessageResource()
                is WeroAccountSelectionState.AccountsEligibleWero -> {
                    // Rows and title are applied in the hide callback, after the content loader is
                    // hidden.
                    binding.contentLoader.hide {
                        // filterIsInstance drops any model that is not a WeroAccountSelectionRow,
                        // so renderRows only sees the three row kinds.
                        renderRows(state.models.filterIsInstance<WeroAccountSelectionRow>())
                        binding.toolbar.title = state.title.resolveString(this@WeroAccountSelectionActivity)
                    }
                }
                is WeroAccountSelectionState.NoAccountEligibleWero -> {
                    binding.contentLoader.hide {
                        showNoAccountEligibleDialog(
                            state.messageOptions
                        )
                    }
                }
            }
        }

        viewModel.observeEffects(this) { effect: Effect ->
            when (effect) {
                is WeroAccountSelectionEffect.OnProxyUnknown ->
                    binding.toasterLoader.dismiss { showInfoDialog() }
                is WeroAccountSelectionEffect.OnProxyKnown ->
                    binding.toasterLoader.dismiss {
                        openAccountConfirmation()
                    }
                is WeroAccountSelectionEffect.OnAddAnotherAccount -> showAddAccountConfirmation()
                is WeroAccountSelectionEffect.OnAccountAdded -> binding.contentLoader.hide { openAccountAddedConfirmation() }
                is WeroAccountSelectionEffect.OnValidate -> openEula()

            }
        }

        // Called after both observers are attached.
        viewModel.start()
    }

    private fun renderRows(models: List<WeroAccountSelectionRow>) {
        // Each row kind maps to its own item adapter; account adapters pass the selected account
        // number back to viewModel.onAccountClicked.
        val genericItemsAdapter = models.map {
            when (it) {
                is WeroAccountSelectionRow.TitleAndText -> WeroTitleAndTextAdapter(it)
                is WeroAccountSelectionRow.InfoBox -> InfoBoxItemAdapter(it)
                is WeroAccountSelectionRow.Account -> WeroAccountItemAdapter(it) { numAccountSelected ->
                    viewModel.onAccountClicked(numAccountSelected)
                }
            }
        }

        // Each eligible-accounts state builds a new adapter that replaces the previous one.
        val weroAccountSelectionAdapter = GenericRecyclerViewAdapter<Any>(genericItemsAdapter)
        binding.recyclerView.adapter = weroAccountSelectionAdapter
    }

    private fun showInfoDialog() {
        val dialogBinding =
            TransferWeroAccountInfoDialogBinding.inflate(LayoutInflater.from(this))
        val alertDialog = showBasicDialog(
            context = this,
            view = dialogBinding.root
        )

        // The dialog is dismissed before validation is handed to the view model.
        dialogBinding.firstButton.setOnClickListener {
            alertDialog.dismiss()
            viewModel.onValidationClicked()
        }
        dialogBinding.secondButton.setOnClickListener { alertDialog.dismiss() }
        // The checkbox is shown checked and disabled, so it only displays a fixed choice, with its
        // text colour taken from a theme attribute.
        with(dialogBinding.sendMoneyItem.senderCheckbox) {
            setTextColor(MaterialColors.getColor(this, R.attr.f))
            isEnabled = false
            isChecked = true
        }
        dialogBinding.toggleSwitch.setTextColor(MaterialColors.getColor(dialogBinding.toggleSwitch, R.attr.f))

        alertDialog.show()
    }

    private fun showAddAccountConfirmation() {
        // The first button adds the account and then dismisses; the second only dismisses.
        showMajorMinorStringDialog(
            this,
            fromResources(R.string.a),
            fromResources(R.string.u5),
            DialogButtons.MajorMinor(
                getString(R.string.f),
                {
                    viewModel.addAccount()
                    dismiss()
                },
                getString(R.string.j),
                {
                    dismiss()
                }),
            true
        ).show()
    }

    /**
     * Close reports RESULT_CANCELED and returns true to mark the action as handled.
     */
    override fun handleCloseAction(): Boolean {
        setResult(Activity.RESULT_CANCELED)
        finish()
        return true
    }

    /**
     * onAccountSelectionResult treats 102 as the one code that keeps this screen open, so a child
     * screen left by back press brings the user back here.
     */
    override fun handleBackPressed() {
        // 102 is the result code reported on back press
        setResult(102)
        super.handleBackPressed()
    }


    /**
     * The primary action goes to the contact main screen; the secondary cancels and finishes this
     * activity.
     */
    private fun showNoAccountEligibleDialog(messageOptions: MessageOptions) {
        showGenericMessage(
            messageOptions =
            messageOptions,
            actionOptions = ActionOptions(
                primaryAction = { this@WeroAccountSelectionActivity.navigateToContactMain() },
                primaryActionName = fromResources(R.string.c),
                secondaryAction = { setResult(Activity.RESULT_CANCELED); finish() },
                secondaryActionName = fromResources(R.string.k6)
            )
        )
    }

    private fun openAccountAddedConfirmation() {
        // Started modally with FLAG_ACTIVITY_CLEAR_TOP, and its result comes back through the
        // shared launcher.
        startModalForResult(
            Intent(this, WeroAccountAddedConfirmationActivity::class.java),
            accountSelectionLauncher,
            Intent.FLAG_ACTIVITY_CLEAR_TOP,
            null
        )
    }

    private fun openAccountConfirmation() {
        launchActivity(
            Intent(
                this,
                WeroAccountConfirmationActivity::class.java
            ),
            accountSelectionLauncher
        )
    }

    /**
     * The child's code and data are always forwarded. For example, a child ending with RESULT_OK
     * makes this activity finish and pass RESULT_OK up, while a child returning 102 leaves 102 set
     * but keeps this screen open for another choice.
     */
    private fun onAccountSelectionResult(result: ActivityResult) {
        setResult(result.resultCode, result.data)
        if (result.resultCode != 102) {
            finish()
        }
    }

    private fun openEula(){
        launchActivity(
            Intent(
                this,
                WeroEulaActivity::class.java
            ).apply {
                // Marks the EULA screen as closable and passes a tag parameter string.
                putExtra("EXTRA_CGU_IS_CLOSABLE", true)
                putExtra(
                    "TRANSFER_WERO_PARAMS_TO_TAG",
                    "emission contrainte"
                )
            },
            accountSelectionLauncher
        )
    }
}
