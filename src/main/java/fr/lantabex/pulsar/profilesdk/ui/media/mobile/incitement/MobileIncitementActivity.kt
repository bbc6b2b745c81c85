/*
 * Screen that asks the user to accept or decline SMS opt-in for their mobile phone, acting as the
 * view for a Koin-injected presenter. Button taps go to the presenter, which calls back
 * showLoading and then onUpdateSucceeded or onUpdateFailed. After success, control returns to the
 * presenter's notification check, which either finishes the screen or opens the settings dialog.
 * Each of these callback paths ends with RESULT_OK, so the caller cannot tell acceptance, refusal
 * or failure apart by the result code.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.mobile.incitement

import android.app.Activity
import android.os.Bundle
import fr.lantabex.pulsar.profilesdk.R
import fr.lantabex.pulsar.profilesdk.databinding.MobileIncitementActivityBinding
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.PackageHelper
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.showMajorMinorResDialog
import org.koin.android.ext.android.inject

class MobileIncitementActivity : MvpActivity<MobileIncitementContract.View, MobileIncitementContract.Presenter>(), MobileIncitementContract.View {

    override val menuResId: Int? = R.menu.a

    override val presenter: MobileIncitementContract.Presenter by inject()
    /**
     * Inflated on first access, which is the setContentView call in initContent2; NONE skips
     * locking, so the first read must stay on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { MobileIncitementActivityBinding.inflate(layoutInflater) }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        initNavigationBar(showHome = false)

        binding.dock.animateCardElevation(binding.scrollView)

        // Both buttons only forward to the presenter, which decides the opt-in value and the
        // analytics tag.
        binding.secondaryButton.setOnClickListener { presenter.onSmsOptInDeclined() }
        binding.primaryButton.setOnClickListener { presenter.onSmsOptInAccepted() }
    }

    override fun showSettingsDialog() {
        showMajorMinorResDialog(
            this,
            R.string.F0,
            R.string.D0,
            DialogButtons.MajorMinor(
                getString(R.string.G0),
                {
                    // Opens this app's system settings page, then finishes at once, so coming back
                    // from settings does not return to this screen.
                    PackageHelper.openAppSettings(this@MobileIncitementActivity, packageName)
                    finishWithResultOk()
                    dismiss()
                },
                getString(R.string.E0),
                {
                    finishWithResultOk()
                    dismiss()
                }
            )
        ).show()
    }

    override fun finishWithResultOk() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showLoading() = binding.progressBar.showLoadRes(R.string.C0)

    /**
     * The permission check runs only from the success state's completion callback, so the dialog
     * or the finish follows the success feedback.
     */
    override fun onUpdateSucceeded() = binding.progressBar.showSuccess { this.presenter.checkNotificationPermission() }

    override fun onUpdateFailed(message: StringFactory) {
        // A failure also closes the screen with RESULT_OK once the error display's callback fires,
        // doing the same as finishWithResultOk.
        binding.progressBar.showError(message.resolveString(this)) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
