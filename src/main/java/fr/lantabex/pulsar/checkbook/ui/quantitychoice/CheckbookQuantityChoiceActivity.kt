/*
 * Hosts a Compose screen where the user picks a checkbook quantity. Choices and validation go to
 * the view model, and the screen shows its ShowContent states. The view model's effects open
 * either the order summary or the delivery choice through one shared result launcher. The confirm
 * action, or a RESULT_OK from either of those screens, closes this one with RESULT_OK. Otherwise
 * it keeps RESULT_CANCELED. States are observed inside the composition and effects outside it, and
 * start() is called after the effect observer is registered.
 */
package fr.lantabex.pulsar.checkbook.ui.quantitychoice

import android.app.Activity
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
import fr.lantabex.pulsar.checkbook.ui.controller.navigation.launchDeliveryChoice
import fr.lantabex.pulsar.checkbook.ui.controller.navigation.launchOrderSummary
import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.compose.ui.closeButton
import fr.lantabex.pulsar.compose.ui.confirmAction
import fr.lantabex.pulsar.compose.ui.ScaffoldNeo
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class CheckbookQuantityChoiceActivity : MviActivity() {
    private val viewModel by viewModel<CheckbookQuantityChoiceViewModel>()

    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onActivityResult(result) }

    override fun initContent(savedInstanceState: Bundle?) {
        // RESULT_CANCELED is set first so that leaving through the close button or back reports
        // cancellation. Only the confirm action or a launched screen's RESULT_OK overwrite it.
        setResult(Activity.RESULT_CANCELED, intent)

        setContent {
            // Starts from a default ShowContent until the view model emits its first state, and
            // remember keeps the value across recompositions.
            var content by remember { mutableStateOf<ShowContent>(ShowContent()) }

            ScaffoldNeo(
                topBar = {
                    TopAppBarNeo(
                        title = stringResource(R.string.checkbook_quantity_choice_title),
                        navigationIcon = {
                            closeButton { finish() }
                        },
                        actions = {
                            confirmAction {
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }
                        }
                    )
                }
            ) { padding ->
                CheckbookQuantityChoiceScreen(
                    state = content,
                    onQuantityChosen = viewModel::onQuantityClicked,
                    onValidateClicked = viewModel::onValidateClicked,
                )
            }
            observeStates(viewModel) {
                when (it) {
                    is ShowContent -> content = it
                }
            }
        }

        observeEffects(viewModel) {
            when (it) {
                CheckbookQuantityChoiceEffect.GoToSummary -> launchOrderSummary(resultLauncher)
                CheckbookQuantityChoiceEffect.GoToDelivery -> launchDeliveryChoice(resultLauncher)
            }
        }

        viewModel.start()
    }

    /**
     * Result codes other than RESULT_OK fall through the when, so this screen stays open after a
     * launched screen is cancelled.
     */
    private fun onActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
}
