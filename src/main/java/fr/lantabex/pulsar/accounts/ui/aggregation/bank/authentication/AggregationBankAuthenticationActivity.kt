/*
 * Runs the bank-login step of account aggregation: it reads its setup from intent extras, asks the
 * presenter to load the bank's authentication form and renders whatever the presenter calls back.
 * Form rows from the presenter become item adapters in one recycler view, and edits and validation
 * go back to the presenter through method references. Two loading surfaces are used: a full-screen
 * loader for the first load and for load errors, and a toaster loading bar around submissions.
 * Each callback dismisses one of them before changing the screen. Results come back through
 * onNewIntent from a browser redirect and through launcher from the account-selection screen, and
 * exits go through close.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.bank.authentication

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationBankAuthenticateActivityBinding
import fr.lantabex.pulsar.accounts.ui.aggregation.showAggregationCloseDialog
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.authentication.adapters.AggregationDateAdapter
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.authentication.adapters.AggregationDropDownAdapter
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.authentication.adapters.AggregationHeaderAdapter
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.authentication.adapters.AggregationInputAdapter
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.authentication.adapters.AggregationPasswordAdapter
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.authentication.adapters.AggregationValidateAdapter
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.authentication.adapters.AggregationWarningMessageAdapter
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.model.AggregationFieldRow
import fr.lantabex.pulsar.accounts.ui.controller.AccountNavigationHelper
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.hideKeyboard
import fr.lantabex.pulsar.sdk.utils.haptic.HapticView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showSingleResButtonDialog
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/**
 * HapticView is delegated to an instance fetched from the Koin global context when the activity
 * object is built, which supplies vibrateClick.
 */
internal class AggregationBankAuthenticationActivity :
    MvpActivity<AggregationBankAuthenticationContract.View, AggregationBankAuthenticationContract.Presenter>(),
    AggregationBankAuthenticationContract.View,
    HapticView by GlobalContext.get().get<HapticView>() {

    /**
     * Decides the navigation-bar setup, the presenter's injection parameter, and whether close
     * finishes with a result or goes home.
     */
    private val isFromSynthesis: Boolean by param("EXTRA_AGGREGATION_IS_FROM_SYNTHESIS", false)

    private val bankName: String by param("EXTRA_AGGREGATION_BANK_NAME", "")

    /**
     * When this is null, the decoupled view leaves its icon hidden.
     */
    private val bankLogo: Int? by nullableParam<Int>("EXTRA_AGGREGATION_BANK_LOGO")

    private val overrideTitle: String by param("EXTRA_AGGREGATION_OVERRIDE_TITLE", "")

    /**
     * Defaults to -1 when the extra is absent and is passed unchanged to presenter.onBankSelected.
     */
    private val aggregationId: Int by param("EXTRA_AGGREGATION_ID", -1)

    /**
     * Injection is lazy, so the intent extra is read only when the presenter is first used.
     */
    override val presenter: AggregationBankAuthenticationContract.Presenter by inject {
        parametersOf(isFromSynthesis)
    }
    override val menuResId: Int? = R.menu.aggregation_authentication_menu

    private val binding: AggregationBankAuthenticateActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        AggregationBankAuthenticateActivityBinding.inflate(layoutInflater)
    }

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleActivityResult(result)
    }

    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    /**
     * requestAuthentication runs last, so presenter callbacks find the content view and recycler
     * adapter already set.
     */
    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(!isFromSynthesis, true)
        // The default empty extra falls back to the generic title.
        title = overrideTitle.ifEmpty { getString(R.string.aggregation_bank_authentication_title) }
        binding.recyclerView.apply {
            setHasFixedSize(false)
            adapter = this@AggregationBankAuthenticationActivity.adapter
        }
        requestAuthentication()
    }

    /**
     * Handles the account-selection result: RESULT_OK re-enters the presenter with the same bank
     * name and logo, and any other code, including a cancel, opens the synthesis screen.
     */
    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            presenter.onCustomBankEntered(bankName, bankLogo)
        } else {
            AccountNavigationHelper.openSynthesis(this)
        }
    }

    private fun requestAuthentication() {
        presenter.onBankSelected(aggregationId, bankName, bankLogo)
    }

    /**
     * The button opens the URL with ACTION_VIEW and then dismisses the dialog; the bank's redirect
     * later comes back through onNewIntent.
     */
    private fun showRedirectDialog(url: String) {
        showSingleResButtonDialog(
            this,
            R.string.aggregation_redirect_dialog_title,
            R.string.aggregation_redirect_dialog_message,
            DialogButtons.Single(
                title = getString(R.string.aggregation_redirect_dialog_button),
                action = {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(url)
                    }
                    startActivity(intent)
                    dismiss()
                }
            ),
            false
        ).show()
    }

    /**
     * isNewForm picks which loader to clear: true clears the toaster bar left by a submission,
     * false clears the full-screen loader from the first load. Rows are submitted only once that
     * loader's dismissal callback runs.
     */
    override fun displayAuthenticationScreen(fields: List<AggregationFieldRow>, isNewForm: Boolean) {
        if (isNewForm) {
            binding.toasterLoadingBar.dismiss { submitFields(fields) }
        } else {
            binding.loader.hide { submitFields(fields) }
        }
    }

    /**
     * hideLoader true clears the full-screen loader, false clears the toaster bar, and only then
     * is the redirect dialog shown.
     */
    override fun redirectToExternalBank(url: String, hideLoader: Boolean) {
        if (hideLoader) {
            binding.loader.hide { showRedirectDialog(url) }
        } else {
            binding.toasterLoadingBar.dismiss { showRedirectDialog(url) }
        }
    }

    /**
     * The keyboard is hidden before the toaster bar shows the progress message.
     */
    override fun showAuthenticationLoader() {
        hideKeyboard()
        binding.toasterLoadingBar.showMessage(message = getString(R.string.aggregation_authentication_loader_message))
    }

    /**
     * After the error toaster's callback runs, the same rows are displayed again, so the form the
     * user filled in is rebuilt.
     */
    override fun displayAuthenticationError(toasterMessage: StringFactory, displayedRows: List<AggregationFieldRow>) {
        binding.toasterLoadingBar.showError(msg = toasterMessage.resolveString(this)) {
            displayAuthenticationScreen(displayedRows)
        }
    }

    /**
     * Rows are mapped right away, but the update is posted to the recycler view's message queue
     * and applied on a later main-thread pass.
     */
    private fun submitFields(fields: List<AggregationFieldRow>) {
        val list = fields.map(::toAdapter)
        binding.recyclerView.post { adapter.updateItems(list) }
    }

    fun showDebugDialog() {
        showAggregationCloseDialog(tagManager, "Agregation - mire d'authentification")
    }

    /**
     * Each row kind maps to one adapter; editable kinds get the presenter's update callback, the
     * date adapter also needs the fragment manager, and the validate row triggers
     * onValidateClicked.
     */
    private fun toAdapter(row: AggregationFieldRow): ItemAdapter<*> = when (row) {
        is AggregationFieldRow.Bank -> AggregationHeaderAdapter(row)
        is AggregationFieldRow.Password -> AggregationPasswordAdapter(row, presenter::updateFieldValue)
        is AggregationFieldRow.DropDown -> AggregationDropDownAdapter(row, presenter::updateFieldValue, this)
        is AggregationFieldRow.Date -> AggregationDateAdapter(row, supportFragmentManager, presenter::updateDateValue)
        is AggregationFieldRow.Input -> AggregationInputAdapter(row, presenter::updateFieldValue)
        is AggregationFieldRow.Validate -> AggregationValidateAdapter(row, presenter::onValidateClicked)
        is AggregationFieldRow.WarningMessage -> AggregationWarningMessageAdapter(row)
    }

    /**
     * A close action opens the aggregation close dialog instead of leaving at once.
     */
    override fun handleCloseAction(): Boolean {
        showDebugDialog()
        return true
    }

    override fun showLoading() {
        binding.loader.show()
    }

    /**
     * Same error panel as the retry variant, but its button leaves the flow through close.
     */
    override fun displayErrorWithCloseAction() {
        binding.loader.showErrorRes(message = R.string.aggregation_error_title, description = R.string.aggregation_error_message) {
            binding.errorButton.setText(resources.getString(R.string.aggregation_error_close))
            binding.errorButton.visibility = View.VISIBLE
            binding.errorButton.setOnClickListener {
                close()
            }
        }
    }

    /**
     * The button hides itself before reloading the form, so it is gone while the new request runs.
     */
    override fun displayErrorWithRetryAction() {
        binding.loader.showErrorRes(message = R.string.aggregation_error_title, description = R.string.aggregation_error_message) {
            binding.errorButton.setText(resources.getString(R.string.aggregation_error_retry))
            binding.errorButton.visibility = View.VISIBLE
            binding.errorButton.setOnClickListener {
                binding.errorButton.visibility = View.GONE
                requestAuthentication()
            }
        }
    }

    /**
     * Decoupled mode waits for the user to confirm outside the app: the form is cleared by
     * submitting an empty list, and the decoupled panel is shown once the toaster bar is
     * dismissed.
     */
    override fun showDecoupledView() {
        binding.toasterLoadingBar.dismiss {
            binding.decoupledBinding.apply {
                descriptionView.text = bankName
                progressDescriptionView.text = getString(R.string.aggregation_decoupled_description, bankName)
                bankLogo?.let {
                    iconView.setImageResource(it)
                    iconView.visibility = View.VISIBLE
                }
                submitFields(listOf())
            }
            binding.decoupledBinding.root.visibility = View.VISIBLE
        }
    }

    /**
     * The progress view is hidden and the loader message is briefly shown, then dismissed before
     * the haptic click and navigation. A caller from synthesis gets close(true), and otherwise the
     * account choice opens for realmUserId.
     */
    override fun showDecoupledSuccess(realmUserId: Int) {
        binding.decoupledBinding.progressView.visibility = View.GONE
        showAuthenticationLoader()
        binding.toasterLoadingBar.dismiss {
            vibrateClick()
            if (isFromSynthesis) {
                close(true)
            } else {
                goToAggregationAccountChoice(realmUserId)
            }
        }
    }

    /**
     * Launching through launcher is what routes the selection result to handleActivityResult.
     */
    override fun goToAggregationAccountChoice(realmUserId: Int) {
        binding.toasterLoadingBar.dismiss {
            AccountNavigationHelper.openAggregationAccountsSelection(this, realmUserId, launcher)
        }
    }

    /**
     * Up navigation is turned off, so the error panel's button is the visible way out of this
     * state.
     */
    override fun showDecoupledError() {
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        binding.decoupledBinding.root.visibility = View.GONE
        binding.decoupledErrorBinding.root.visibility = View.VISIBLE
        binding.decoupledErrorBinding.button.setOnClickListener {
            close()
        }
    }

    /**
     * From synthesis, the success flag goes back to the caller as the result; otherwise the
     * activity goes home whatever the outcome.
     */
    override fun close(success: Boolean) {
        if (isFromSynthesis) {
            AccountNavigationHelper.finishWithResult(this, success)
        } else {
            AccountNavigationHelper.navigateToHome(this)
        }
    }

    /**
     * Receives the bank redirect; the data is cleared on the intent once read. For example, a URI
     * carrying id_connection=12 and state=abc calls onAuthenticationCompleted("12", "abc"), and if
     * either parameter is missing the form is requested again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val uri = intent.data
        intent.data = null
        val clientId = uri?.getQueryParameter("id_connection")
        val state = uri?.getQueryParameter("state")
        if (clientId != null && state != null) {
            presenter.onAuthenticationCompleted(clientId, state)
        } else {
            // No connection result in the redirect: reload the authentication form.
            requestAuthentication()
        }
    }
}

/** Lazily reads an intent extra, falling back to [defaultValue] and failing when neither is available. */
@Suppress("DEPRECATION")
private inline fun <reified T : Any> Activity.param(key: String, defaultValue: T?): Lazy<T> = lazy {
    // Lookup order is the extra, then defaultValue, then error, so a non-null default never
    // throws; for example, a missing EXTRA_AGGREGATION_ID yields -1.
    intent?.extras?.let { extras ->
        if (Build.VERSION.SDK_INT >= 33) {
            // On API 33 and up, the typed getter is used with the reified class.
            extras.getParcelable(key, T::class.java)
        } else {
            // On older APIs the untyped value is cast with as?, so a value of another type becomes
            // null and the fallback applies.
            extras.get(key) as? T
        }
    } ?: defaultValue ?: error("Missing intent parameter for key: $key")
}

/** Lazily reads an optional intent extra, falling back to [defaultValue]. */
@Suppress("DEPRECATION")
private inline fun <reified T : Any> Activity.nullableParam(key: String, defaultValue: T? = null): Lazy<T?> = lazy {
    // Same lookup as param, but a null result is allowed, so a missing extra gives defaultValue,
    // null unless given, instead of an error.
    intent?.extras?.let { extras ->
        if (Build.VERSION.SDK_INT >= 33) {
            extras.getParcelable(key, T::class.java)
        } else {
            extras.get(key) as? T
        }
    } ?: defaultValue
}
