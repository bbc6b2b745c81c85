/*
 * Runs the native PISP flow from a deep link. initContent shows a progress bar and calls
 * handleDeepLink. If other apps can open the link, handleDeepLink lists them in a chooser, with a
 * callback that starts the transaction here; otherwise it asks the view model to start the
 * transaction straight away. The view model answers through effects. CancelPISP closes the task.
 * GoToLogin either opens LoginActivity for a result or stores the user ids and opens a stateless
 * web view with POST parameters. Both targets use a URL built from the deep link's scheme and host
 * plus the response's redirection path.
 */
package fr.lantabex.pulsar.login.ui.tpp.pisp.nativepisp

import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import fr.lantabex.pulsar.login.configuration.isPlugAppToAppPartProEnabled
import fr.lantabex.pulsar.login.databinding.LoginPispActivityBinding
import fr.lantabex.pulsar.login.domain.login.AuthenticationType
import fr.lantabex.pulsar.login.ui.login.LoginActivity
import fr.lantabex.pulsar.login.ui.tpp.adapter.TppAppItemAdapter
import fr.lantabex.pulsar.login.ui.tpp.utils.buildChooserList
import fr.lantabex.pulsar.login.ui.tpp.utils.filterResolveInfos
import fr.lantabex.pulsar.sdk.authentication.pisp.IdentificationPispResponse
import fr.lantabex.pulsar.sdk.authentication.securpass.SecurPassInbandStatus
import fr.lantabex.pulsar.sdk.ui.controller.navigation.startWebViewWithUniversalLink
import fr.lantabex.pulsar.sdk.ui.controller.provider.InformationProvider
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orTrue
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

internal class LoginPispActivity : MviActivity() {

    override val isKeepAliveEnabled: Boolean
        get() = backAllowed

    private var backAllowed: Boolean = false

    private val viewModel by viewModel<LoginPispViewModel>()

    /**
     * Inflated lazily without synchronization. The first access is setContentView in initContent.
     */
    private val viewBinding: LoginPispActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        LoginPispActivityBinding.inflate(layoutInflater)
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, which the
     * Activity Result API requires. It passes the result code and data to handleLoginResult.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleLoginResult(it.resultCode, it.data)
        }

    private val informationProvider: InformationProvider by inject()

    /**
     * Returns an empty string when the intent has no data or the URI has no host. The GoToLogin
     * handler treats an empty value as a failure.
     */
    private fun getHost(): String = intent.data?.host.orEmpty()

    private fun getScheme(): String = intent.data?.scheme.orEmpty()

    /**
     * Reports cancellation to the caller, then finishes this activity and the activities below it
     * in the task that share its affinity.
     */
    private fun cancelAndFinish() {
        setResult(RESULT_CANCELED)
        finishAffinity()
    }

    private val adapter = GenericRecyclerViewAdapter<TppAppItemAdapter>()

    private fun startLoginActivity(
        response: IdentificationPispResponse,
        securPassInbandStatus: SecurPassInbandStatus
    ) {
        this.activityLauncher.launch(
            Intent(this, LoginActivity::class.java).apply {
                putExtra("PISP_ENCODED_SESSION", response.encodedSession)
                putExtra("PISP_NONCE", response.nonce)
                putExtra("PISP_ACTION", response.action)
                putExtra("PISP_ACTION_CANCEL_PAYMENT", response.actionCancel)
                putExtra("PISP_SECURPASS_TYPE", securPassInbandStatus.serverStatus)
                putExtra("PISP_URL_REDIRECTION", "${getScheme()}://${getHost()}${response.urlRedirection}")
                // Passed as the enum ordinal, so the receiver has to map it back by position.
                putExtra("EXTRA_AUTHENTICATION_TYPE", AuthenticationType.TPP_PISP.ordinal)
            }
        )
    }

    private fun handleDeepLink(uri: Uri) {
        val listAppResolveInfo: List<ResolveInfo>
        // A missing query parameter counts as true through orTrue. Any value other than "true"
        // (case ignored) parses as false. The chooser is also turned off whenever
        // isPlugAppToAppPartProEnabled is false.
        val isDisplayChooserEnabled = uri.getQueryParameter("bpce_display_chooser_app")
            ?.toBoolean()
            .orTrue() && pulsarConfiguration.isPlugAppToAppPartProEnabled
        val listTppApp = filterResolveInfos(
            displayChooser = isDisplayChooserEnabled,
            intent = Intent(Intent.ACTION_VIEW, uri),
            uri = uri,
            packageManager = packageManager,
            packageName = packageName,
            activity = this,
            informationProvider = informationProvider
        )
        listAppResolveInfo = listTppApp

        if (listAppResolveInfo.isNotEmpty()) {
            // Other apps can handle the link: let the user choose before starting the transaction
            val chooserAppItemAdapterList = buildChooserList(listAppResolveInfo, this) {
                viewModel.startTransaction(uri.toString())
            }
            // The list is filled only inside the dismiss callback, so the container becomes
            // visible after the progress bar has gone.
            viewBinding.progressBar.dismiss {
                viewBinding.container.visibility = View.VISIBLE
                adapter.replaceAllItems(chooserAppItemAdapterList)
            }
            tagManager.tag(
                "apptoapp_application_Pageload_apptoapp_choixapplicationaouvrir"
            )
        } else {
            // No other app qualified, so the transaction starts here. Its outcome comes back as an
            // effect.
            viewModel.startTransaction(uri.toString())
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(viewBinding.root)
        initNavigationBar(showHome = false)

        viewBinding.progressBar.apply {
            showMessageResource()
        }

        viewBinding.recyclerView.adapter = adapter

        // A launch without a URI is cancelled at once, and no transaction is started.
        intent.data?.let {
            handleDeepLink(it)
        } ?: cancelAndFinish()

        observeEffects(viewModel) { effect ->
            when (effect) {
                is CancelPISP -> cancelAndFinish()
                is GoToLogin -> {
                    // Both targets need the deep link's scheme and host to build their URL, so if
                    // either is missing the flow is cancelled.
                    if (getScheme().isEmpty() || getHost().isEmpty()) {
                        Timber.e("Base url vide ou null")
                        cancelAndFinish()
                    } else {
                        if (effect.response.needIdentification) {
                            startLoginActivity(effect.response, effect.securPassInbandStatus)
                        } else {
                            // When no identification is needed, the response's ids are written
                            // into the shared user parameters before the web view opens.
                            pulsarConfiguration.userParameters.userId = effect.response.userIdPisp
                            pulsarConfiguration.userParameters.connectionId = effect.response.userIdPisp
                            pulsarConfiguration.userParameters.bankCode = effect.response.bankCodePisp
                            launchWebView(effect)
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the session fields as POST parameters to the redirect URL. userIdPisp is sent as
     * login_hint and the SecurPass server status as securpass_type.
     */
    private fun launchWebView(effect: GoToLogin) {
        startWebViewWithUniversalLink(
            configuration = pulsarConfiguration,
            url = "${getScheme()}://${getHost()}${effect.response.urlRedirection}",
            type = WebViewType.STATELESS_WEB_VIEW,
            postParams = mapOf(
                "encodedSession" to effect.response.encodedSession,
                "nonce" to effect.response.nonce,
                "action" to effect.response.action,
                "login_hint" to effect.response.userIdPisp,
                "securpass_type" to effect.securPassInbandStatus.serverStatus
            )
        )
    }
}
