/*
 * Shows the Wero EULA through the shared EulaMviActivity base, backed by WeroEulaViewModel, and
 * sends a page-load tag once content is set up. Approval opens WeroActivationActivity for a
 * result, and any other response closes this screen. When activation returns, this screen finishes
 * unless the result code is 102, the same code its own back handling sets, so in that case the
 * EULA stays visible.
 */
package fr.lantabex.pulsar.transfer.ui.wero.enrolment.eula

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import fr.lantabex.pulsar.sdk.eula.EulaMviActivity
import fr.lantabex.pulsar.sdk.eula.EulaResponse
import fr.lantabex.pulsar.sdk.utils.extension.android.launchActivity
import fr.lantabex.pulsar.transfer.ui.controller.TransferIntentHelper
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.activation.WeroActivationActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Activity displaying the Wero EULA and handling the next steps.
 */
internal class WeroEulaActivity : EulaMviActivity() {
    /**
     * Koin resolves the view model and passes the cache directory as a definition parameter.
     */
    private val eulaViewModel: WeroEulaViewModel by viewModel { parametersOf(cacheDir) }

    /**
     * Launcher for the activation screen.
     */
    private val activationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            // 102 is the result code of a back navigation (see handleBackPressed)
            if (result.resultCode
                != 102
            ) {
                finish()
            }
        }

    /**
     * Called with the user's response to the EULA.
     */
    override fun onActivated(response: EulaResponse) {
        when (response) {
            // Activation starts through activationLauncher, so its result comes back to the
            // callback above rather than going to onActivityResult.
            EulaResponse.APPROVAL -> launchActivity(
                Intent(this, WeroActivationActivity::class.java),
                activationLauncher
            )
            else -> finish()
        }
    }

    /**
     * Callback called when the close button is selected.
     */
    override fun onCloseSelected() {
        setResult(RESULT_CANCELED)
        finish()
    }

    override val viewModel: WeroEulaViewModel
        get() = eulaViewModel

    override fun handleBackPressed() {
        // Set before the base back handling so the caller receives 102 on back navigation, which
        // is distinct from the RESULT_CANCELED that the close button sends.
        setResult(102)
        super.handleBackPressed()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)
        // The tag is sent even when the intent carries no Wero parameters.
        tagManager.tag(
            "virements_application_Pageload_virements_wero_enrolementcgu",
            "statutServicePaylib" to (TransferIntentHelper.getWeroParamsToTag(intent) ?: "")
        )
    }

    companion object
}
