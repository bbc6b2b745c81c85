/*
 * Defines the three opt-in pages and a view model that starts with them as its state, turning
 * button presses into effects or step completion. The primary button completes the onboarding step
 * and then emits an effect to open app settings. The secondary button advances the pager until the
 * last page, where it completes the step instead. The current page and the page count come from
 * the caller, not from the state.
 */
package fr.lantabex.pulsar.login.ui.onboarding.incentiveoptin

import androidx.compose.runtime.internal.StabilityInferred
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.domain.onboarding.steps.IncentiveOptInOnBoarding
import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import java.time.format.DateTimeFormatter

/**
 * The last page swaps the secondary label for a separate last-page string, because on that page
 * the button ends the flow instead of advancing.
 */
internal val incentiveOptIns = listOf(
    IncentiveOptIn(
        R.drawable.incentive_optin_image_1,
        R.string.incentive_optin_title_1,
        R.string.incentive_optin_description_1,
        R.string.incentive_optin_primary,
        R.string.incentive_optin_secondary
    ),
    IncentiveOptIn(
        R.drawable.incentive_optin_image_2,
        R.string.incentive_optin_title_2,
        R.string.incentive_optin_description_2,
        R.string.incentive_optin_primary,
        R.string.incentive_optin_secondary
    ),
    IncentiveOptIn(
        R.drawable.incentive_optin_image_3,
        R.string.incentive_optin_title_3,
        R.string.incentive_optin_description_3,
        R.string.incentive_optin_primary,
        R.string.incentive_optin_secondary_last
    )
)

@StabilityInferred(parameters = 0)
internal class IncentiveOptInViewModel(
    dispatcherProvider: DispatcherProvider,
    private val onBoarding: IncentiveOptInOnBoarding,
    private val dateManager: DateManager,
    private val androidUserPreferencesWrapper: AndroidUserPreferencesWrapper
) : BaseViewModel(
    dispatcherProvider,
    IncentiveOptInState(incentiveOptIns)
) {
    fun finishOnboarding() {
        onBoarding.completeStep()
    }

    fun onPrimaryClick() {
        finishOnboarding()
        action {
            sendEffect(IncentiveOptInEffect.IncentiveOptInAppSettings)
        }
    }

    fun onSecondaryClick(currentItem: Int, itemCount: Int) {
        // With itemCount 3, a currentItem of 0 or 1 selects the next page. A currentItem of 2
        // completes the step and sends no effect.
        if (currentItem < itemCount - 1) {
            action {
                sendEffect(IncentiveOptInEffect.IncentiveOptInSelectItem(currentItem + 1))
            }
        } else {
            finishOnboarding()
        }
    }

    fun saveOptInDate() {
        val date = dateManager.today().format(DateTimeFormatter.ISO_DATE)
        androidUserPreferencesWrapper.putString("INCENTIVE_OPTIN_DATE", date)
    }
}
