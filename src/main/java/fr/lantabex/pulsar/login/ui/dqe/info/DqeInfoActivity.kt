/*
 * Introduces the DQE step and asks the presenter for the form URL when start is tapped, then
 * launches DqeFormFillActivity and turns its result into this screen's own result. A loading view
 * shows errors and holds back finishing or launching until it has hidden. The confirm dialog lets
 * the user confirm the phone number with the request id extra, or quit with result 3. The result
 * codes used are OK, cancelled, 2 for errors with message extras, and 3 for a user quit.
 */
package fr.lantabex.pulsar.login.ui.dqe.info

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialog
import fr.lantabex.pulsar.login.ui.dqe.formfill.DqeFormFillActivity
import fr.lantabex.pulsar.sdk.ui.BasePresenterActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import org.koin.android.ext.android.inject
import unnamed.ActivityDqeInfoBinding
import unnamed.DialogDqeConfirmBinding
import unnamed.DqeInfoPresenter
import unnamed.DqeInfoView
import unnamed.R
import unnamed.WebViewConfig

/**
 * Intent extra holding the phone request id; when it is absent, an empty string is sent to
 * confirmPhoneNumber.
 */
private const val PHONE_REQUEST_ID_EXTRA = "EXTRA_PHONE_REQUEST_ID"

internal class DqeInfoActivity : BasePresenterActivity<DqeInfoView, DqeInfoPresenter>(),
    DqeInfoView {

    /**
     * LazyThreadSafetyMode.NONE adds no locking; the binding is read only from UI callbacks here.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityDqeInfoBinding.inflate(layoutInflater) }
    override val presenter: DqeInfoPresenter by inject()
    override val layoutRes = R.style.dqe_activity_theme

    // Permet de gérer la navigation après une activité sur le site DQE
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> handleResultCode(result.resultCode, result.data) }

    override fun onCreateContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        configureActionBar(displayBackButton = true)

        binding.startButton.setOnClickListener {
            presenter.onStartClicked()
        }
    }

    override fun showError() {
        binding.loadingView.showError(R.string.dqe_error_message)
    }

    override fun finishWithError(errorMessage: String?, errorLabelTechnical: String?) {
        binding.loadingView.hideLoading {
            setResult(
                2,
                Intent().apply {
                    putExtra("AUTHENTICATION_LOGIN_ERROR_MESSAGE", errorMessage)
                    putExtra("AUTHENTICATION_LOGIN_ERROR_MESSAGE_LABEL", errorLabelTechnical)
                }
            )
            finish()
        }
    }

    /**
     * The OK result set here stands if this screen closes before the form returns; once the form
     * returns, handleResultCode replaces it.
     */
    override fun onUrlReceived(url: String) {
        binding.loadingView.hideLoading {
            launchWebForm(url)
            setResult(Activity.RESULT_OK)
        }
    }

    /**
     * The sheet cannot be dismissed by back or an outside tap, so the user must choose yes or no.
     */
    override fun showConfirmDialog() {
        val binding = DialogDqeConfirmBinding.inflate(layoutInflater)
        val bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog.setContentView(binding.root)
        bottomSheetDialog.setCancelable(false)

        binding.yesButton.setOnClickListener {
            analytics.track("profil_application_Clickevent_modificationnumeromobile-confirmationenregistrementnumero_oui")
            presenter.confirmPhoneNumber(intent.getStringExtra(PHONE_REQUEST_ID_EXTRA) ?: "")
            bottomSheetDialog.hide()
        }
        binding.noButton.setOnClickListener {
            analytics.track("profil_application_Clickevent_modificationnumeromobile-confirmationenregistrementnumero_non")
            bottomSheetDialog.hide()
            finishAsCancelled()
        }
        bottomSheetDialog.show()
    }

    /**
     * Back returns cancelled, whereas toolbar up returns 3, the quit code.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        analytics.track("profil_application_Clickevent_modificationnumeromobile\u2013dqeintroduction_retour")
        super.onBackPressed()
    }

    override fun onUpNavigation(): Boolean {
        setResult(3)
        analytics.track("profil_application_Clickevent_modificationnumeromobile\u2013dqeintroduction_quitter")
        return super.onUpNavigation()
    }

    private fun finishAsCancelled() {
        setResult(3)
        finish()
    }

    /**
     * Used for any code not matched in handleResultCode, so the form's error extras are passed on
     * as they are with result 2.
     */
    private fun finishWithResult(data: Intent?) {
        setResult(2, data)
        finish()
    }

    private fun cancelResult() {
        setResult(Activity.RESULT_CANCELED)
    }

    /**
     * For example, back on the form gives RESULT_CANCELED (0), and this screen stays open with
     * only its result reset. Abandoning the form gives 3, and this screen finishes with 3. A form
     * error gives 2, which goes to the else branch and finishes with 2 and the form's data.
     */
    private fun handleResultCode(resultCode: Int, intent: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> finishSuccessfully()
            Activity.RESULT_CANCELED -> cancelResult()
            3 -> finishAsCancelled()
            else -> finishWithResult(intent)
        }
    }

    private fun finishSuccessfully() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * The config is wrapped in a bundle under the keys DqeFormFillActivity reads back, with the
     * title string and the header variant of the stateless web view.
     */
    private fun launchWebForm(url: String) {
        val intent = Intent(this, DqeFormFillActivity::class.java).apply {
            putExtra(
                "WEB_VIEW_CONFIG_BUNDLE_EXTRA_KEY",
                bundleOf(
                    "WEB_VIEW_CONFIG_PARCELABLE_KEY" to WebViewConfig(
                        url,
                        getString(R.string.dqe_activity_title),
                        WebViewType.STATELESS_WEB_VIEW_HEADER
                    )
                )
            )
        }
        resultLauncher.launch(intent)
    }
}
