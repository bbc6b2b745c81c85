/*
 * Shows the end-of-process confirmation screen through a presenter built for the process type
 * found in the launching intent. setupView hides the content and passes the optional title and
 * description extras to the presenter, which calls back into the show, loader, dialog and
 * navigation methods. Each navigation and success callback finishes the activity, with RESULT_OK
 * only on success.
 */
package fr.lantabex.pulsar.securpass.ui.success

import android.app.Activity
import android.os.Bundle
import android.view.View

import fr.lantabex.pulsar.sdk.ui.BaseMvpActivity

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

import unnamed.ConfirmProcess
import unnamed.ConfirmProcessBinding
import unnamed.ConfirmProcessInfo
import unnamed.ConfirmProcessPresenter
import unnamed.ConfirmProcessType
import unnamed.ConfirmProcessView
import unnamed.DialogFactory
import unnamed.SecurpassNavigator
import unnamed.SecurpassStrings
import unnamed.TextResources
import unnamed.fromHtml

class ConfirmProcessActivity : BaseMvpActivity<ConfirmProcessView, ConfirmProcessPresenter>(), ConfirmProcessView {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { ConfirmProcessBinding.inflate(layoutInflater) }
    /**
     * Built on first access, so the process type is read from the intent at that moment and passed
     * to Koin as the presenter's parameter.
     */
    private val presenter: ConfirmProcessPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        inject<ConfirmProcessPresenter> { parametersOf(readProcessType()) }.value
    }

    /**
     * Bundle.getInt returns 0 for a missing key, picking the first constant; ENROLMENT is used
     * only when intent or extras are null, and an out-of-range value throws.
     */
    private fun readProcessType() = intent?.extras?.getInt("CONFIRM_PROCESS").let { processType ->
        ConfirmProcess.values()[processType ?: ConfirmProcess.ENROLMENT.ordinal]
    }

    private fun readTitle() = intent?.extras?.getString("CONFIRM_PROCESS_TITLE")

    private fun readDescription() = intent?.extras?.getString("CONFIRM_PROCESS_DESCRIPTION")

    /**
     * False when there are no extras or the key is absent.
     */
    private fun readBiometryFlag() = intent?.extras?.getBoolean("IS_BIOMETRY_ACTVATED") ?: false

    /**
     * Chooses which authentication wording is inserted into the confirmation description.
     */
    private fun getBiometryLabel(): String {
        return (if (readBiometryFlag()) {
            getString(SecurpassStrings.biometryAuthentication)
        } else {
            getString(SecurpassStrings.codeAuthentication)
        })
    }

    override fun setupView(bundle: Bundle?) {
        setContentView(binding.root)
        setupStatusBar(false, false)
        binding.confirmationButton.setOnClickListener(::onProceedClicked)
        binding.confirmProcess.visibility = View.GONE

        // The presenter starts only after the layout and click listener are set, since its
        // callbacks write to these views.
        presenter.start(readTitle(), readDescription())
    }

    /**
     * Does not call super, so back does not close the screen by itself; the presenter decides what
     * happens.
     */
    override fun onBackPressed() {
        presenter.onBackPressed()
    }

    private fun onProceedClicked(view: View) {
        presenter.onConfirmClicked()
    }

    override fun navigateToSettings() {
        SecurpassNavigator.openSettings(this@ConfirmProcessActivity)
        finish()
    }

    /**
     * Binds the defaults first, then overwrites them: with info the title is formatted with its
     * label, and in both branches the description gets the biometry label and friendly name and is
     * rendered as HTML.
     */
    override fun showConfirmation(confirmProcessType: ConfirmProcessType, info: ConfirmProcessInfo?) {
        this.bindConfirmation(confirmProcessType, null, null)
        if (info != null) {
            binding.confirmationTitle.text = getString(confirmProcessType.titleRes(), info.label())
            binding.confirmationDescription.text = (getString(confirmProcessType.descriptionRes(), getBiometryLabel(), presenter.getFriendlyName()).fromHtml())
        } else {
            binding.confirmationTitle.text = getString(confirmProcessType.titleRes())
            binding.confirmationDescription.text = (getString(confirmProcessType.descriptionRes(), getBiometryLabel(), presenter.getFriendlyName()).fromHtml())
        }
    }


    override fun showConfirmationWithoutDescription(confirmProcessType: ConfirmProcessType) {
        this.bindConfirmation(confirmProcessType, null, null)
        binding.confirmationDescription.visibility = View.GONE
    }

    /**
     * A null title or description falls back to the type's string resources; the icon background
     * is cleared and the icon shown on every bind.
     */
    private fun bindConfirmation(confirmProcessType: ConfirmProcessType, title: String?, description: String?) {
        binding.confirmationTitle.text = title ?: getString(confirmProcessType.titleRes())
        binding.confirmationDescription.text = description ?: getString(confirmProcessType.descriptionRes())
        binding.confirmationIcon.setImageResource(confirmProcessType.iconRes())
        binding.confirmationIcon.background = null
        binding.confirmationIcon.visibility = View.VISIBLE
        binding.confirmationButton.text = getString(confirmProcessType.buttonLabelRes())
    }

    override fun finishWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun displayDialog() {
        // The dialog helper is an extension on the activity declared in DialogFactory's companion
        with(DialogFactory) {
            showDialog(
                TextResources.of(SecurpassStrings.dialogTitle),
                TextResources.of(SecurpassStrings.dialogMessage),
                positiveButton = TextResources.of(SecurpassStrings.dialogButton)
            )
        }
    }

    override fun providePresenter() = presenter

    override fun showLoader() {
        binding.loader.show()
    }

    override fun hideLoader() {
        // The content is revealed in the hide callback, so it appears only after the loader is
        // gone.
        binding.loader.hide {
            binding.confirmProcess.visibility = View.VISIBLE
        }
    }

    override fun navigateToHome() {
        SecurpassNavigator.openHome(this)
        finish()
    }

}
