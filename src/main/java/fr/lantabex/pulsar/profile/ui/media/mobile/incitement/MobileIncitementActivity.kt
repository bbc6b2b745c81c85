/*
 * Shows two choices about the mobile phone and passes each button tap to the injected presenter.
 * The presenter then drives the screen through the view callbacks: a loader, a retry error, a
 * message, or a dialog that points to the app settings. Every exit shown here goes through
 * finishWithSuccess, so the caller always gets RESULT_OK, whether the user opens the settings,
 * declines the dialog or dismisses a message.
 */
package fr.lantabex.pulsar.profile.ui.media.mobile.incitement

import android.app.Activity
import android.os.Bundle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import fr.lantabex.pulsar.sdk.ui.BasePresenterActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.string
import org.koin.android.ext.android.inject
import unnamed.AppSettingsNavigator
import unnamed.BodyMessage
import unnamed.MobileIncitementBinding
import unnamed.MobileIncitementPresenter
import unnamed.MobileIncitementView
import unnamed.Strings
import unnamed.TitleResources

internal class MobileIncitementActivity : BasePresenterActivity<MobileIncitementView, MobileIncitementPresenter>(),
    MobileIncitementView {

    override val titleRes: Int = TitleResources.mobilePhone
    override val presenter by inject<MobileIncitementPresenter>()
    /**
     * The binding is inflated on first access, which happens in setupView. NONE skips locking
     * because the binding is only touched from UI callbacks.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        MobileIncitementBinding.inflate(layoutInflater)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        setupToolbar(false)
        with(binding) {
            primaryButton.setOnClickListener { onPrimaryClick() }
            secondaryButton.setOnClickListener { onSecondaryClick() }
        }
    }

    override fun showRetry() {
        // The error's action re-runs the presenter's work through retry instead of closing the
        // screen.
        binding.toaster.showError(Strings.incitementError) {
            presenter.retry()
        }
    }

    override fun showAppSettingsDialog() {
        // Both buttons end the screen as a success, and the positive one first opens the settings
        // for this app's own package.
        MaterialAlertDialogBuilder(this)
            .setTitle(getString(Strings.incitementDialogTitle))
            .setMessage(getString(Strings.incitementDialogMessage))
            .setPositiveButton(Strings.incitementDialogPositive) { _, _ ->
                AppSettingsNavigator.open(this, packageName)
                finishWithSuccess()
            }
            .setNegativeButton(Strings.incitementDialogNegative) { dialog, _ ->
                dialog.cancel()
                finishWithSuccess()
            }
            .create().show()
    }

    override fun showLoader() {
        binding.toaster.showLoading(Strings.incitementLoading)
    }

    override fun showMention(message: BodyMessage) {
        binding.toaster.showMessage(message.string(this)) {
            finishWithSuccess()
        }
    }

    override fun finishWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun onPrimaryClick() = presenter.onPrimaryAction()

    private fun onSecondaryClick() = presenter.onSecondaryAction()
}
