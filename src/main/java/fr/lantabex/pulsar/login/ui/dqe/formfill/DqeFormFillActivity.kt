/*
 * Hosts the DQE web form in a WebViewFragment and reports through the activity result how the user
 * left it: OK on success, 2 with error extras, 3 after abandoning, or cancelled on system back.
 * The web view config arrives as a parcelable inside a bundle extra, which
 * DqeInfoActivity.launchWebForm builds. The injected presenter drives the flow by calling the
 * finish and dialog methods, while toolbar up and the fragment's retry both go through
 * presenter.onUserBack.
 */
package fr.lantabex.pulsar.login.ui.dqe.formfill

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import fr.lantabex.pulsar.sdk.ui.BasePresenterActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewFragment
import fr.lantabex.pulsar.sdk.utils.extension.android.insertAndReplaceFragmentInStack
import org.koin.android.ext.android.inject
import unnamed.DialogDqeAbandonBinding
import unnamed.DqeFormFillPresenter
import unnamed.DqeFormFillView
import unnamed.R
import unnamed.WebViewConfig
import unnamed.WebViewFragmentListener

internal class DqeFormFillActivity : BasePresenterActivity<DqeFormFillView, DqeFormFillPresenter>(), DqeFormFillView,
    WebViewFragmentListener {

    override val presenter: DqeFormFillPresenter by inject()
    override val layoutRes = R.style.dqe_activity_theme

    override fun onCreateContent(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_dqe_form_fill)
        configureToolbar(true, true)

        // This is null if either the bundle or the parcelable is missing, and the null still goes
        // to the fragment.
        val webViewConfig = intent
            ?.getBundleExtra("WEB_VIEW_CONFIG_BUNDLE_EXTRA_KEY")
            ?.getParcelable<WebViewConfig>("WEB_VIEW_CONFIG_PARCELABLE_KEY")
        val fragment = WebViewFragment.newInstance(webViewConfig)
        insertAndReplaceFragmentInStack(R.id.dqe_fragment_container, fragment)
        presenter.onViewCreated()
    }

    override fun finishWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * The message and technical label go under the keys that DqeInfoActivity passes on unchanged
     * when it gets result 2.
     */
    override fun finishWithError(errorMessage: String?, errorLabelTechnical: String?) {
        setResult(
            2,
            Intent().apply {
                putExtra("AUTHENTICATION_LOGIN_ERROR_MESSAGE", errorMessage)
                putExtra("AUTHENTICATION_LOGIN_ERROR_MESSAGE_LABEL", errorLabelTechnical)
            }
        )
        finish()
    }

    /**
     * Unlike toolbar up, system back skips the presenter and returns cancelled, which leaves
     * DqeInfoActivity open.
     */
    override fun onBackPressed() {
        analytics.track("profil_application_Clickevent_modificationnumeromobile\u2013dqeoperateur_retour")
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onRetry() {
        presenter.onUserBack()
    }

    /**
     * Yes ends this screen with result 3, which makes DqeInfoActivity finish with 3 too; no only
     * hides the sheet and keeps the form open.
     */
    override fun showAbandonDialog() {
        val binding = DialogDqeAbandonBinding.inflate(layoutInflater)
        val bottomSheetDialog = BottomSheetDialog(this)
        bottomSheetDialog.setContentView(binding.root)
        analytics.track("profil_application_Pageload_modificationnumeromobile\u2013abandon")

        with(binding) {
            yesButton.setOnClickListener {
                analytics.track("profil_application_Clickevent_modificationnumeromobile\u2013abandon_oui")
                bottomSheetDialog.dismiss()
                setResult(3)
                finish()
            }
            noButton.setOnClickListener {
                analytics.track("profil_application_Clickevent_modificationnumeromobile\u2013abandon_non")
                bottomSheetDialog.hide()
            }
        }
        bottomSheetDialog.show()
    }

    override fun onUpNavigation(): Boolean {
        presenter.onUserBack()
        return true
    }

    /**
     * Cancelling reports result 2 with both error extras null.
     */
    override fun onCancel() {
        finishWithError(null, null)
    }
}
