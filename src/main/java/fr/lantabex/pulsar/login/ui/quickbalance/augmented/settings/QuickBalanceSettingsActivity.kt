/*
 * Shows the quick balance settings screen in Compose and keeps its latest settings state in a
 * remembered Compose state. That state starts with an empty account list and the view model's
 * activation and display flags. States from the view model replace it, but only the settings state
 * type is accepted. Effects either open account selection as a modal or show the memorize-user
 * prompt, whose confirmation goes back to the view model. When account selection returns, the view
 * model is notified and the child's result code becomes this activity's result.
 */
package fr.lantabex.pulsar.login.ui.quickbalance.augmented.settings

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import fr.lantabex.pulsar.compose.ui.TopAppBarBackNavigation
import fr.lantabex.pulsar.compose.ui.Container
import fr.lantabex.pulsar.compose.ui.TopAppBarNeo
import fr.lantabex.pulsar.login.ui.quickbalance.QuickBalanceUtils
import fr.lantabex.pulsar.login.ui.quickbalance.augmented.QuickBalanceEffect
import fr.lantabex.pulsar.login.ui.quickbalance.augmented.QuickBalanceState
import fr.lantabex.pulsar.login.ui.quickbalance.augmented.accountselection.QuickBalanceAccountSelectionActivity
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalForResult
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class QuickBalanceSettingsActivity : MviActivity() {
    private val viewModel: QuickBalanceSettingsViewModel by viewModel()
    private val quickBalanceUtils: QuickBalanceUtils by inject()

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches the started state, and registering later throws.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            viewModel.returnFromAccountSelection()
            // Passes the account selection's result code through unchanged, without any data
            // intent.
            setResult(result.resultCode)
        }

    override fun initContent(savedInstanceState: Bundle?) {
        setContent {
            // remember keeps this value across recompositions, so the two flag reads below run
            // only on the first composition.
            var currentState: QuickBalanceState by remember {
                mutableStateOf(
                    QuickBalanceState.QuickBalanceSettingsState(
                        accounts = listOf(),
                        isQuickBalanceActivated = viewModel.isQuickBalanceActivated(),
                        isQuickBalanceDisplayed = viewModel.isQuickBalanceDisplayed()
                    )
                )
            }

            Container(
                topBar = {
                    TopAppBarNeo(
                        title = stringResource(id = currentState.type.title),
                        navigationIcon = {
                            TopAppBarBackNavigation { handleUpAction() }
                        }
                    )
                },
                content = { _ ->
                    val state = currentState
                    if (state is QuickBalanceState.QuickBalanceSettingsState) {
                        // currentState only ever holds settings states, from the initial value and
                        // the filter below, so this check mainly narrows the type.
                        QuickBalanceSettingsScreen(state, viewModel)
                    }
                }
            )
            // Other state types are dropped, leaving the screen on its previous state.
            observeStates(viewModel) { state ->
                if (state is QuickBalanceState.QuickBalanceSettingsState) {
                    currentState = state
                }
            }
            observeEffects(viewModel) { effect ->
                when (effect) {
                    is QuickBalanceEffect.SlideInSelectionEffect -> startModalForResult(
                        Intent(this, QuickBalanceAccountSelectionActivity::class.java),
                        resultLauncher,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP,
                        null
                    )
                    is QuickBalanceEffect.ShowMemorizeUser -> showMemorizeUser()
                }
            }
            viewModel.start()
        }
    }

    private fun showMemorizeUser() {
        // The view model is told only when the prompt invokes this confirmation lambda.
        quickBalanceUtils.showMemorizeUser(this) {
            viewModel.onQuickBalanceConfirmed()
        }
    }
}
