/*
 * Shows the home-loan offer for one folder and request. It reads both IDs from the launching
 * intent and passes them, with the cache directory, to a Koin-built view model. The view model's
 * states are rendered in a Compose scaffold, and the activity opens a downloaded PDF when the view
 * model emits a success effect. The screen shows Shimmering until the first state arrives.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.checkoffer

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import fr.lantabex.pulsar.compose.ui.ScaffoldNeo
import fr.lantabex.pulsar.compose.ui.TopAppBarBackNavigation
import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.openFile
import fr.lantabex.pulsar.subscriptionmanagement.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Intent extra keys; each must map to a String value.
 */
private const val EXTRA_HOME_LOAN_FOLDER_ID = "EXTRA_HOME_LOAN_FOLDER_ID"
private const val MY_REQUEST_ID = "MY_REQUEST_ID"

/**
 * Home Loan Check Offer Activity (my-requests)
 */
class MyRequestsHomeLoanCheckOfferActivity : MviActivity() {

    // region IDs
    private val folderId: String by lazy {
        // Read on first access, which happens when the view model is created; a missing or
        // non-String extra throws here.
        intent?.extras?.get(EXTRA_HOME_LOAN_FOLDER_ID) as? String
            ?: throw IllegalStateException("Missing intent parameter for key: $EXTRA_HOME_LOAN_FOLDER_ID")
    }

    private val requestId: String by lazy {
        intent?.extras?.get(MY_REQUEST_ID) as? String
            ?: throw IllegalStateException("Missing intent parameter for key: $MY_REQUEST_ID")
    }
    // endregion

    private val viewModel: MyRequestsHomeLoanCheckOfferViewModel by viewModel {
        // Passed positionally to the view model's factory, so they are read only when the view
        // model is first used.
        parametersOf(folderId, requestId, cacheDir)
    }

    override fun onCreateComplete(savedInstanceState: Bundle?) {
        setContent {
            // The remembered Compose copy of the latest state; each assignment triggers
            // recomposition of the screen.
            var state by remember {
                mutableStateOf<MyRequestsHomeLoanCheckOfferState>(MyRequestsHomeLoanCheckOfferState.Shimmering)
            }
            ScaffoldNeo(
                topBar = {
                    TopAppBarNeo(
                        title = getString(R.string.P),
                        navigationIcon = {
                            TopAppBarBackNavigation {
                                finish()
                            }
                        },
                    )
                },
            ) {
                HomeLoanCheckOfferScreen(
                    state = state,
                    onOfferClicked = viewModel::onOfferClicked,
                    onClickCloseButton = ::finish,
                )
            }
            // States of any other type are ignored, so the last matching state stays shown.
            observeStates(viewModel) {
                (it as? MyRequestsHomeLoanCheckOfferState)?.let { newState -> state = newState }
            }
            observeEffects(viewModel) { effect ->
                when (effect) {
                    is MyRequestsHomeLoanCheckOfferEffect.OnDownloadSucceeded -> {
                        // Hands the downloaded file to the system with the PDF MIME type.
                        this@MyRequestsHomeLoanCheckOfferActivity.openFile(effect.file, "application/pdf")
                    }
                }
            }
        }
        // Loading begins here.
        viewModel.start()
    }
}
