/*
 * Shows the detail of one direct debit whose id comes from a mandatory intent extra, and lets the
 * user open the related company mandate. The view model is built with that id. The Compose content
 * copies each emitted state into a local holder, which drives both the loader and the screen. The
 * mandate-detail effect is tracked through the tag manager and then launched through a result
 * launcher. An OK result from that screen marks this activity OK and reloads the data.
 */
package fr.lantabex.pulsar.directdebit.ui.main.detail

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import fr.lantabex.pulsar.compose.ui.ContentLoader
import fr.lantabex.pulsar.compose.ui.Container
import fr.lantabex.pulsar.compose.ui.TopAppBarBackNavigation
import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.compose.ui.rememberLoaderState
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.configuration.startCompanyMandateDetail
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DirectDebitDetailActivity : MviActivity() {

    // region attributes
    private val directDebitId: String by lazy {
        // Mandatory intent parameter: fails when the extra is missing
        val value = intent?.extras?.let { extras ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable("EXTRA_DIRECT_DEBIT_ID", String::class.java)
            } else {
                @Suppress("DEPRECATION")
                extras.get("EXTRA_DIRECT_DEBIT_ID") as? String
            }
        }
        // Read lazily on first access and then cached. A missing extra, or one that is not a
        // String, throws, which stops the activity.
        value ?: throw IllegalStateException("Missing intent parameter for key: EXTRA_DIRECT_DEBIT_ID")
    }
    private val viewModel: DirectDebitDetailViewModel by viewModel {
        // The factory reads directDebitId, so the missing-extra failure happens when the view
        // model is first accessed.
        parametersOf(directDebitId)
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started, as the Activity Result API requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleResult(result)
        }

    private fun handleResult(result: ActivityResult) {
        // Only an OK result from the mandate screen matters: this activity then reports OK to its
        // caller and reloads. A cancel leaves the state untouched.
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            viewModel.start()
        }
    }

    // endregion

    // region entry point
    override fun onCreateComplete(savedInstanceState: Bundle?) {
        // The result stays CANCELED unless a launched mandate screen later returns OK.
        setResult(RESULT_CANCELED)
        setContent {
            // Starts as Loading, so the loader shows before the view model emits its first state.
            val stateBinding = remember { mutableStateOf<DirectDebitDetailState>(DirectDebitDetailState.Loading) }
            val loaderState = rememberLoaderState()

            // Side-effects for loaderState
            with(stateBinding.value) {
                // Any state other than Loading or DisplayDetail leaves the loader as it is.
                when (this) {
                    is DirectDebitDetailState.Loading -> loaderState.loading()
                    is DirectDebitDetailState.DisplayDetail -> loaderState.hide()
                    else -> { /* Nothing */ }
                }
            }

            Container(
                topBar = {
                    TopAppBarNeo(
                        title = stringResource(id = R.string.k2),
                        navigationIcon = {
                            TopAppBarBackNavigation {
                                finish()
                            }
                        }
                    )
                },
                contentLoader = {
                    ContentLoader(loaderState = loaderState)
                },
                content = {
                    DirectDebitDetailScreen(
                        state = stateBinding.value,
                        onRetryClicked = { viewModel.start() },
                        onMandateValidationClicked = viewModel::goToMandateDetail
                    )
                }
            )

            observeStates(viewModel) {
                // States of other types are ignored and keep the last displayed state.
                if (it is DirectDebitDetailState) {
                    stateBinding.value = it
                }
            }

            observeEffects(viewModel) { effect ->
                when (effect) {
                    is DirectDebitDetailEffect.GoToMandateDetail -> {
                        // The click is tagged with the status label, resolved against this
                        // activity, before the mandate screen is launched.
                        tagManager.tag(
                            "moyensdepaiement_application_Clickevent_moyensdepaiement_prelevements_detailoperation",
                            "statutOperation" to effect.statusLabel.resolveString(this)
                        )
                        startCompanyMandateDetail(
                            companyMandateId = effect.mandateId,
                            launcher = resultLauncher
                        )
                    }
                }
            }
        }
        // Triggers the first load. The same call reruns on retry and after an OK result from the
        // mandate screen.
        viewModel.start()
    }

    // endregion
}
