/*
 * Shows the forgot-password screen in Compose and lets the view model drive it. States from the
 * view model are copied into a local Compose state that starts at Loading, and the screen reads
 * that state. The LeaveEffect and the back button both close the activity with RESULT_OK.
 */
package fr.lantabex.pulsar.login.ui.forgotcredentials.securpass

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import fr.lantabex.pulsar.compose.ui.Container
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ForgotPasswordWithSecurPassActivity :
    MviActivity() {

    private val viewModel: ForgotPasswordWithSecurPassViewModel by viewModel()

    private val backEnabled: Boolean = false

    /**
     * Back never cancels: it reports RESULT_OK, the same as the LeaveEffect.
     */
    override fun handleBackPressed() {
        finishWithResult()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContent {
            // Kept with remember so the latest state survives recomposition; the screen shows
            // Loading until the first state arrives.
            var currentState: ForgotPasswordWithSecurPassState by remember {
                mutableStateOf(ForgotPasswordWithSecurPassState.Loading)
            }
            Container({}) { paddingValues ->
                ForgotPasswordWithSecurPassSuccessScreen(
                    state = currentState,
                    eventHandler = viewModel
                )
            }
            // States of any other type are dropped, so the screen only ever shows Loading or
            // Success.
            observeStates(viewModel) { state ->
                if (state is ForgotPasswordWithSecurPassState) {
                    currentState = state
                }
            }
            observeEffects(viewModel) { effect ->
                when (effect) {
                    is ForgotPasswordWithSecurPassEffect.LeaveEffect -> finishWithResult()
                }
            }
        }
        // Calling start only on a fresh creation keeps a recreated activity from starting the flow
        // again.
        if (savedInstanceState == null) {
            viewModel.start()
        }
    }

    private fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }
}
