/*
 * Hosts the quick-balance account selection screen in Compose and wires it to a Koin-injected view
 * model, which also serves as the screen's event handler. States from the view model are held in a
 * remembered Compose value. Only account-selection states are accepted, and their loader flag
 * drives the shared content loader while the screen renders them. The back button forwards to the
 * view model's cancel, and the leave-selection effect closes the activity.
 */
package fr.lantabex.pulsar.login.ui.quickbalance.augmented.accountselection

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import fr.lantabex.pulsar.compose.ui.ContentLoader
import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.compose.ui.rememberLoaderState
import fr.lantabex.pulsar.compose.ui.Container
import fr.lantabex.pulsar.compose.ui.TopAppBarBackNavigation
import fr.lantabex.pulsar.login.ui.forgotcredentials.LoaderState
import fr.lantabex.pulsar.login.ui.quickbalance.augmented.QuickBalanceEffect
import fr.lantabex.pulsar.login.ui.quickbalance.augmented.QuickBalanceState
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class QuickBalanceAccountSelectionActivity : MviActivity() {

    private val viewModel: QuickBalanceAccountSelectionViewModel by viewModel()

    override fun onCreateComplete(savedInstanceState: Bundle?) {
        setContent {
            // Starts as an account-selection state with an empty list, so the title and screen can
            // render before the first state arrives.
            var currentState by remember {
                mutableStateOf<QuickBalanceState>(
                    QuickBalanceState.QuickBalanceAccountSelectionState(emptyList(), false)
                )
            }
            val loaderState = rememberLoaderState()

            Container(topBar = {
                TopAppBarNeo(title = stringResource(id = currentState.type.title), navigationIcon = {
                    TopAppBarBackNavigation(onClick = { viewModel.onCancel() })
                })
            },
                contentLoader = { ContentLoader(loaderState = loaderState) },
                content = {
                    (currentState as? QuickBalanceState.QuickBalanceAccountSelectionState)?.let { state ->

                        if (state.loaderState == LoaderState.LOADING) {
                            // Loader visibility follows the state: only LOADING shows it, and any
                            // other value hides it.
                            loaderState.loading()
                        } else {
                            loaderState.hide()
                        }

                        QuickBalanceAccountSelectionScreen(
                            state = state, eventHandler = viewModel
                        )
                    }
                })

            observeStates(viewModel) {
                // Other state types are dropped, so currentState stays a selection state and the
                // screen keeps its last content.
                if (it is QuickBalanceState.QuickBalanceAccountSelectionState) {
                    currentState = it
                }
            }

            observeEffects(viewModel) {
                when (it) {
                    // Only this effect is handled, and it finishes the activity; other effects are
                    // ignored.
                    QuickBalanceEffect.LeaveSelectionEffect -> {
                        finish()
                    }
                    else -> Unit
                }
            }
        }

        viewModel.start()
    }
}
