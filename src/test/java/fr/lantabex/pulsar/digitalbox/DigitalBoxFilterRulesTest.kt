package fr.lantabex.pulsar.digitalbox

import fr.lantabex.pulsar.digitalbox.configuration.viewModelsInjection
import fr.lantabex.pulsar.digitalbox.datasource.repository.DigitalBoxRepository
import fr.lantabex.pulsar.digitalbox.domain.usecase.DigitalBoxUseCase
import fr.lantabex.pulsar.digitalbox.ui.filterdocumentlabel.DigitalBoxFilterDocumentLabelViewModel
import fr.lantabex.pulsar.digitalbox.ui.filterdocumentlist.DigitalBoxFilter
import fr.lantabex.pulsar.digitalbox.ui.filterdocumentlist.DigitalBoxFilterDocumentListViewModel
import fr.lantabex.pulsar.sdk.domain.repository.customer.CustomerSynthesisPreferencesWrapper
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.date.DateManager
import java.time.LocalDate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The filter screen's date range: the start date handler moves the start (and pulls the end within
 * a year), the end date handler moves the end (and pulls the start within a year). The label
 * screen's view model resolves without a previous label.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DigitalBoxFilterRulesTest {

    private val today = LocalDate.of(2024, 6, 15)
    private val dispatcherProvider = object : DispatcherProvider {
        override val dispatcher: CoroutineDispatcher = Dispatchers.Unconfined
    }
    private val tagManager = object : TagManager {
        override fun tag(tagKey: String, vararg customArguments: Pair<String, String?>, customPrefix: String, eventName: String?) = Unit
        override fun getCustomPrefix() = "custom"
        override fun getTagKey(): String? = null
    }

    // The repository is never reached for these rules: loading the types fails and the screen
    // shows its error state.
    private val useCase = DigitalBoxUseCase(
        unallocated<DigitalBoxRepository>(),
        unallocated<CustomerSynthesisPreferencesWrapper>(),
        DateManager { today }
    )
    private val viewModel = DigitalBoxFilterDocumentListViewModel(dispatcherProvider, useCase, tagManager)

    @Test
    fun theStartDateMovesTheStartAndKeepsTheEndWithinAYear() {
        viewModel.onDateRangeStartChanged(LocalDate.of(2022, 1, 1))
        viewModel.onSearchClicked()

        assertEquals(
            DigitalBoxFilter(LocalDate.of(2022, 1, 1), LocalDate.of(2023, 1, 1), null, null),
            useCase.filter
        )
    }

    @Test
    fun theEndDateMovesTheEndAndKeepsTheStartWithinAYear() {
        viewModel.onEndDateChanged(LocalDate.of(2026, 1, 1))
        viewModel.onSearchClicked()

        assertEquals(
            DigitalBoxFilter(LocalDate.of(2025, 1, 1), LocalDate.of(2026, 1, 1), null, null),
            useCase.filter
        )
    }

    @Test
    fun theLabelScreenResolvesWithoutAPreviousLabel() {
        val koin = koinApplication {
            modules(module {
                single<DispatcherProvider> { dispatcherProvider }
                single { useCase }
                viewModelsInjection()
            })
        }.koin

        assertNotNull(koin.get<DigitalBoxFilterDocumentLabelViewModel> { parametersOf(null) })
    }

    private inline fun <reified T : Any> unallocated(): T {
        val field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }
        val unsafe = field.get(null)
        return unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, T::class.java) as T
    }
}
