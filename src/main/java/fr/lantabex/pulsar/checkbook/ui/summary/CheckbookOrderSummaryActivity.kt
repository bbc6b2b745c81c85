/*
 * Shows the checkbook order summary, forwards validation to the view model, and turns its effects
 * into messages or closing the screen. The Compose state starts as an empty ShowContent and is
 * replaced by each ShowContent the view model emits; other states are ignored. The result defaults
 * to cancelled and becomes OK only through the confirm callback or the success message's primary
 * action. startSummary is called after the effect observer is registered.
 */
package fr.lantabex.pulsar.checkbook.ui.summary

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import fr.lantabex.pulsar.checkbook.R
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class CheckbookOrderSummaryActivity : MviActivity() {

    private val viewModel by viewModel<CheckbookOrderSummaryViewModel>()

    @Suppress("LongMethod")
    override fun initContent(savedInstanceState: Bundle?) {
        // Set first so any exit other than the OK paths reports cancellation to the caller.
        setResult(Activity.RESULT_CANCELED, intent)
        setContent {
            // remember keeps the state holder across recompositions so emitted states survive
            // redraws.
            val state = remember {
                mutableStateOf(ShowContent())
            }
            CheckbookOrderSummaryScreen(
                state.value,
                viewModel::onValidateClicked,
                {
                    finish()
                },
                {
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                },
            )
            observeStates(viewModel) {
                when (it) {
                    is ShowContent -> {
                        state.value = it
                    }
                    else -> {}
                }
            }
        }
        observeEffects(viewModel) {
            when (it) {
                is CheckbookOrderSummaryEffect.GoToError -> {
                    // Errors only show a message; the screen stays open and the result stays
                    // cancelled.
                    showGenericMessage(
                        MessageOptions(
                            title = it.error.title,
                            message = it.error.message,
                            illustration = it.error.illustration
                        )
                    )
                }
                is CheckbookOrderSummaryEffect.GoToSuccess -> {
                    showSuccessMessage(it)
                }
                CheckbookOrderSummaryEffect.OrderFinished -> finish()
            }
        }
        viewModel.startSummary()
    }

    /**
     * The result becomes OK only when the user takes the primary action, not when the message
     * appears.
     */
    private fun showSuccessMessage(it: CheckbookOrderSummaryEffect.GoToSuccess) {
        val actionOptions = ActionOptions(
            primaryAction = {
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        )
        showGenericMessage(
            MessageOptions(
                title = it.title,
                message = it.description,
                illustration = R.drawable.illustration_success
            ),
            actionOptions
        )
    }
}
