/*
 * Shows the checkbook account list as a Compose screen, sends account clicks to the view model,
 * and turns its effects into either a launch of the next order step or an error display. Every
 * next-step screen is started through one shared result launcher, and this activity closes only
 * when one of them returns RESULT_OK. Only ShowContent states reach the screen; other states are
 * ignored. The content and both observers are set up before the view model is started.
 */
package fr.lantabex.pulsar.checkbook.ui.accountschoice

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import fr.lantabex.pulsar.checkbook.R
import fr.lantabex.pulsar.checkbook.ui.common.CheckbookErrorEffectInformation
import fr.lantabex.pulsar.checkbook.ui.controller.navigation.launchDeliveryChoice
import fr.lantabex.pulsar.checkbook.ui.controller.navigation.launchOrderSummary
import fr.lantabex.pulsar.checkbook.ui.controller.navigation.launchTypeChoice
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class CheckbookAccountsChoiceActivity : MviActivity() {

    /**
     * Resolved lazily through Koin on first access.
     */
    private val viewModel: CheckbookAccountsChoiceViewModel by viewModel()

    /**
     * Registered as a field because Android requires launchers to be registered before the
     * activity reaches STARTED; type, delivery and summary launches all share it.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handleResultCode(result.resultCode) }

    override fun initContent(savedInstanceState: Bundle?) {
        // Default result is cancelled, with the incoming intent passed back, so the caller sees a
        // cancel unless the activity finishes another way.
        setResult(RESULT_CANCELED, intent)
        setContent {
            // Starts from a default ShowContent so the screen has something to draw before the
            // view model emits.
            val contentState = remember { mutableStateOf(ShowContent()) }

            val onHome: () -> Unit = { finish() }

            checkbookAccountsChoiceScreen(
                state = contentState.value,
                onItemClicked = viewModel::onAccountClicked,
            ) { onHome() }

            // The observer lambda is remembered so recomposition keeps the same instance instead
            // of creating a new one.
            observeStates(viewModel, 
                remember {
                    { newState: State ->
                        if (newState is ShowContent) {
                            contentState.value = newState
                        }
                    }
                }
            )
        }

        observeEffects(viewModel) {
            // Exhaustive over the sealed effect type, so a new effect subtype will not compile
            // until it is handled here.
            when (it) {
                is CheckbookAccountsChoiceEffect.GoToOrderTypeChoice -> launchTypeChoice(
                    resultLauncher
                )

                is CheckbookAccountsChoiceEffect.GoToOrderDeliveryChoice -> launchDeliveryChoice(
                    resultLauncher
                )

                is CheckbookAccountsChoiceEffect.GoToOrderSummary -> launchOrderSummary(
                    resultLauncher
                )

                is CheckbookAccountsChoiceEffect.GoToCheckbookError -> showCheckbookError(it)
            }
        }
        viewModel.start()
    }

    /**
     * Finishes after navigating so this screen is removed from the back stack under the contact
     * detail.
     */
    private fun navigateToContactAgencyDetail() {
        pulsarConfiguration.navigateTo(
            activity = this,
            key = NavigationKey.CONTACT_AGENCY_DETAIL,
        )
        finish()
    }

    /**
     * With error info that asks for custom actions, a message with two actions is shown; with info
     * only, a plain message; with no info, a generic error using the throwable, or a fresh
     * Throwable when that is also null.
     */
    private fun showCheckbookError(goToCheckbookAccountsChoiceError: CheckbookAccountsChoiceEffect.GoToCheckbookError) {
        val errorEffectInformation = goToCheckbookAccountsChoiceError.error

        if (errorEffectInformation != null && errorEffectInformation.shouldDisplayCustomActions) {
            showGenericErrorMessage(errorEffectInformation)
        } else if (errorEffectInformation != null) {
            showGenericMessage(
                messageOptions = MessageOptions(
                    illustration = errorEffectInformation.illustration,
                    title = errorEffectInformation.title,
                    message = errorEffectInformation.message
                )
            )
        } else {
            showGenericError(
                error = goToCheckbookAccountsChoiceError.throwable ?: Throwable()
            )
        }
    }

    /**
     * The primary action closes this screen; the secondary one opens the contact detail and then
     * also closes it.
     */
    private fun showGenericErrorMessage(errorEffectInformation: CheckbookErrorEffectInformation) {
        showGenericMessage(
            MessageOptions(
                illustration = errorEffectInformation.illustration,
                title = errorEffectInformation.title,
                message = errorEffectInformation.message
            ),
            ActionOptions(
                primaryAction = { finish() },
                primaryActionName = fromResources(R.string.M),
                secondaryAction = { navigateToContactAgencyDetail() },
                secondaryActionName = fromResources(R.string.L),
            )
        )
    }

    /**
     * Only RESULT_OK ends this activity; any other code, such as a cancel from a child screen,
     * keeps the account list open.
     */
    private fun handleResultCode(resultCode: Int) {
        when (resultCode) {
            RESULT_OK -> {
                finish()
            }
            else -> {
            }
        }
    }
}
