/*
 * Builds the direct debit tab list in start() and, after a consent, validation or cancel event,
 * emits a SelectTab effect carrying the index of the matching tab. Every selection looks the
 * requested item up in tabItems, so start() must run first for any tab other than the first to be
 * found.
 */
package fr.lantabex.pulsar.directdebit.ui.main

import fr.lantabex.pulsar.directdebit.configuration.DirectDebitFeatures
import fr.lantabex.pulsar.directdebit.domain.usecase.DirectDebitUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.domain.model.ServiceType
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero

/**
 * ViewModel holding the direct debit tabs and selecting the tab matching the last action.
 */
internal class DirectDebitMainViewModel(
    dispatcherProvider: DispatcherProvider,
    private val directDebitUseCase: DirectDebitUseCase,
    private val configuration: PulsarConfiguration,
    private val accountId: String
) : BaseViewModel(dispatcherProvider, Empty) {

    /**
     * Empty until start() runs. Its order (transactions, core mandates, company mandates, minus
     * disabled ones) defines the indices sent in SelectTab.
     */
    private var tabItems: List<DirectDebitViewPagerItem> = emptyList()

    /**
     * Recomputed from configuration on every read, so it reflects the flag at the moment start()
     * builds the tabs.
     */
    private val isCoreMandatesEnabled : Boolean
        get() = configuration.isFeatureEnabled(DirectDebitFeatures.DIRECT_DEBIT_CORE_MANDATES)

    /**
     * Needs both the feature flag and a service type other than PRIVATE.
     */
    private val isCompanyMandatesEnabled : Boolean
        get() = configuration.isFeatureEnabled(DirectDebitFeatures.DIRECT_DEBIT_COMPANY_MANDATES) && configuration.userParameters.serviceType != ServiceType.PRIVATE

    // An item missing from the tabs falls back to the first tab
    private suspend fun selectTab(directDebitViewPagerItem: DirectDebitViewPagerItem) {
        // indexOf matches by data-class equality, so a freshly built item with the same accountId
        // finds the stored one. With tabs [Transactions, CompanyMandates], CompanyMandates gives
        // index 1.
        sendEffect(DirectDebitMainEffect.SelectTab(tabItems.indexOf(directDebitViewPagerItem).takeIf { it != -1 }.orZero()))
    }

    private fun updateSelectedTab(
        shouldSelectTransactionTab: Boolean = false,
        shouldSelectCoreMandateTab: Boolean = false,
        shouldSelectCompanyMandateTab: Boolean = false
    ) = action {
        // Checked in order, so transactions wins over core and core over company. With every flag
        // false, no effect is sent.
        when {
            shouldSelectTransactionTab -> selectTab(DirectDebitViewPagerItem.Transactions(accountId))
            shouldSelectCoreMandateTab -> selectTab(DirectDebitViewPagerItem.CoreMandates(accountId))
            shouldSelectCompanyMandateTab -> selectTab(DirectDebitViewPagerItem.CompanyMandates(accountId))
        }
    }

    fun onCancel() = action {
        // Goes straight to the company mandates tab without the flag dispatch.
        selectTab(DirectDebitViewPagerItem.CompanyMandates(accountId))
    }

    fun onCompanyMandateConsentment() = action {
        updateSelectedTab(shouldSelectCompanyMandateTab = true)
    }

    fun onCoreMandateConsentment() = action {
        updateSelectedTab(shouldSelectCoreMandateTab = true)
    }

    fun onDirectDebitValidation() = action {
        updateSelectedTab(shouldSelectTransactionTab = true)
    }

    fun start() = action {
        directDebitUseCase.resetFilters()
        tabItems = listOfNotNull(
            DirectDebitViewPagerItem.Transactions(accountId),
            DirectDebitViewPagerItem.CoreMandates(accountId).takeIf { isCoreMandatesEnabled },
            DirectDebitViewPagerItem.CompanyMandates(accountId).takeIf { isCompanyMandatesEnabled }
        )
        setState(DirectDebitMainState.ShowContent(tabItems))
    }
}
