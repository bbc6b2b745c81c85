/*
 * Shows the checkbook delivery choice screen and passes the user's delivery choice and validation
 * clicks to the view model. It renders the content states the view model sends. When the view
 * model emits GoToSummary, it opens the order summary and closes itself with RESULT_OK only if the
 * summary returns RESULT_OK. The result is RESULT_CANCELED by default, and the close action
 * reports RESULT_OK.
 */
package fr.lantabex.pulsar.checkbook.ui.deliverychoice

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import fr.lantabex.pulsar.checkbook.R
import fr.lantabex.pulsar.checkbook.ui.controller.navigation.launchOrderSummary
import fr.lantabex.pulsar.compose.ui.ScaffoldNeo
import fr.lantabex.pulsar.compose.ui.TopAppBarBackNavigation
import fr.lantabex.pulsar.compose.ui.TopAppBarCloseAction
import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Delivery choice Screen
 */
internal class CheckbookDeliveryChoiceActivity : MviActivity() {

    private val viewModel by viewModel<CheckbookDeliveryChoiceViewModel>()
    /**
     * Registered as a property initializer, so it exists before the activity is started, as the
     * Activity Result API requires. Every summary result, OK or not, goes to finishWithResult.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->

        this.finishWithResult(result.resultCode)
    }

    @Suppress("LongMethod")
    override fun initContent(savedInstanceState: Bundle?) {
        // Sets the default result, so leaving by the back arrow or system back reports
        // cancellation. Only the close action and an OK summary replace it.
        setResult(RESULT_CANCELED, intent)
        setContent {
            // Starts as a default ShowContent so the screen can render before the view model emits
            // anything. remember keeps it across recompositions.
            var state by remember {
                mutableStateOf<CheckbookDeliveryChoiceState>(
                    CheckbookDeliveryChoiceState.ShowContent()
                )
            }

            ScaffoldNeo(
                topBar = {
                    TopAppBarNeo(
                        title = stringResource(id = R.string.checkbook_delivery_choice_title),
                        navigationIcon = { TopAppBarBackNavigation { finish() } },
                        actions = {
                            TopAppBarCloseAction {
                                // Closing reports RESULT_OK, unlike the back arrow, which leaves
                                // the cancelled default in place.
                                setResult(RESULT_OK, intent)
                                finish()
                            }
                        }
                    )
                },
                content = {
                    CheckbookDeliveryChoiceScreen(
                        state = state,
                        onDeliveryChosen = viewModel::onDeliveryChosen,
                        onValidateClicked = viewModel::onValidateClicked
                    )
                }
            )

            observeStates(viewModel) {
                // States of any other type are ignored, so the last content shown stays on screen.
                if (it is CheckbookDeliveryChoiceState.ShowContent) {
                    state = it
                }
            }
        }

        observeEffects(viewModel) { effect ->
            if (effect == CheckbookDeliveryChoiceEffect.GoToSummary) {

                launchOrderSummary(
                    launcher = resultLauncher
                )
            }
        }
        viewModel.start()
    }

    private fun finishWithResult(resultCode: Int) {
        // Any code other than RESULT_OK leaves this screen open so the user can choose again.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, intent)
            finish()
        }
    }
}
