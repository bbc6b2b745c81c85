/*
 * Shows a loader while a view model decides where an opened notification leads. The request id is
 * read lazily from the intent extras and handed to the Koin-built view model as a parameter. The
 * view model is started on every resume, and each navigation effect it emits opens its target
 * screen and then finishes this activity.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.notificationredirection

import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.databinding.RedirectionLoaderActivityBinding
import fr.lantabex.pulsar.subscriptionmanagement.ui.controller.openMyRequestDetail
import fr.lantabex.pulsar.subscriptionmanagement.ui.controller.openMyRequestHomeLoanDetail
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode

class NotificationRedirectionActivity : MviActivity() {

    // Read from the launching intent extras; a missing value is an error
    private val requestId: String by lazy {
        val extras = intent?.extras
        val value = if (extras != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                extras.getParcelable(MY_REQUEST_ID_LABEL, String::class.java)
            } else {
                // The safe cast turns a value of any other type into null, which then reaches the
                // exception below.
                extras.get(MY_REQUEST_ID_LABEL) as? String
            }
        } else {
            null
        }
        // The exception is raised when requestId is first read, which happens when the view model
        // is first created, because parametersOf reads requestId.
        value ?: throw IllegalStateException("Missing intent parameter for key: $MY_REQUEST_ID_LABEL")
    }

    /**
     * No locking is used, since the binding is only read from activity callbacks on the UI thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        RedirectionLoaderActivityBinding.inflate(layoutInflater)
    }

    private val viewModel by viewModel<NotificationRedirectionViewModel> {
        parametersOf(requestId)
    }

    override fun onResume() {
        super.onResume()

        // Runs again on every resume, so coming back to this activity starts the view model again.
        viewModel.start()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        // Login is not forced before the redirect starts (isLoginMandatory stays false).
        binding.loader.showLoading(getString(R.string.L0))

        // Each branch finishes this activity after navigating, so the loader does not stay behind
        // the opened screen. The home loan branch also forwards the folder id carried by the
        // effect, and the subscription management branch passes IS_FROM_NOTIFICATION set to true.
        observeEffects(viewModel) { effect ->
            when (effect) {
                is NotificationRedirectionEffect.GoToMyRequestsDetailActivity -> openMyRequestDetail(requestId)
                    .also { this@NotificationRedirectionActivity.finish() }

                is NotificationRedirectionEffect.GoToHomeLoanDetailActivity -> openMyRequestHomeLoanDetail(
                    requestId,
                    effect.homeLoanFolderId
                )
                    .also { this@NotificationRedirectionActivity.finish() }

                is NotificationRedirectionEffect.GoToSubscriptionManagementActivity -> pulsarConfiguration.navigateTo(
                    this@NotificationRedirectionActivity,
                    NavigationKey.SUBSCRIPTION_MANAGEMENT_MAIN,
                    NavigationParameters(bundle = bundleOf("IS_FROM_NOTIFICATION" to true))
                ).also { this@NotificationRedirectionActivity.finish() }
            }
        }
    }

    companion object {
        private const val MY_REQUEST_ID_LABEL = "MY_REQUEST_ID"
    }
}
