/*
 * Terms screen where approval opens the EPI information screen with the flag set to true, any
 * other response goes to handleError with a bare Throwable, and closing just finishes the
 * activity.
 */
package fr.lantabex.pulsar.transfer.ui.epiconditiondetail

import fr.lantabex.pulsar.sdk.eula.EulaMviActivity
import fr.lantabex.pulsar.sdk.eula.EulaResponse
import fr.lantabex.pulsar.transfer.ui.controller.NavigationHelper
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EpiConditionDetailActivity : EulaMviActivity() {

    /**
     * Koin passes the activity's cacheDir to the view model's definition as a parameter.
     */
    override val viewModel: EpiConditionDetailViewModel by viewModel { parametersOf(cacheDir) }

    override fun onActivated(response: EulaResponse) {
        if (response == EulaResponse.APPROVAL) {
            NavigationHelper.openEpiInformations(this, true)
        } else handleError(Throwable())
    }

    override fun onCloseSelected() {
        finish()
    }
}
