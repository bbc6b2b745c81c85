package fr.lantabex.pulsar.login

import fr.lantabex.pulsar.login.domain.onboarding.steps.IncentiveOptInOnBoarding
import fr.lantabex.pulsar.login.ui.onboarding.incentiveoptin.IncentiveOptInEffect
import fr.lantabex.pulsar.login.ui.onboarding.incentiveoptin.IncentiveOptInState
import fr.lantabex.pulsar.login.ui.onboarding.incentiveoptin.IncentiveOptInViewModel
import fr.lantabex.pulsar.sdk.ui.controller.AndroidUserPreferencesWrapper
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import java.time.LocalDate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The incentive opt-in pager: it starts on its three pages, and the secondary button moves to the
 * next page until the last one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class IncentiveOptInViewModelTest {

    private val viewModel = IncentiveOptInViewModel(
        object : DispatcherProvider {
            override val dispatcher: CoroutineDispatcher = Dispatchers.Unconfined
        },
        untouched<IncentiveOptInOnBoarding>(),
        DateManager { LocalDate.of(2024, 1, 1) },
        untouched<AndroidUserPreferencesWrapper>()
    )

    @Test
    fun itStartsOnTheThreePages() {
        assertEquals(3, (viewModel.getState() as IncentiveOptInState).pages.size)
    }

    @Test
    fun theSecondaryButtonSelectsTheNextPage() {
        val effects = mutableListOf<Effect>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { viewModel.getEffects().collect { effects += it } }

        viewModel.onSecondaryClick(currentItem = 0, itemCount = 3)
        viewModel.onSecondaryClick(currentItem = 1, itemCount = 3)
        scope.cancel()

        assertEquals(
            listOf(
                IncentiveOptInEffect.IncentiveOptInSelectItem(1),
                IncentiveOptInEffect.IncentiveOptInSelectItem(2)
            ),
            effects
        )
    }
}
