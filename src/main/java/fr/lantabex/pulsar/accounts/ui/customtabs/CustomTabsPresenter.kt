/*
 * Presenter for the custom tabs host screen. It holds no state of its own and turns the tab passed
 * by the activity into a single call on CustomTabsUseCase.
 */
package fr.lantabex.pulsar.accounts.ui.customtabs

import fr.lantabex.pulsar.accounts.domain.usecase.CustomTabsUseCase
import fr.lantabex.pulsar.accounts.ui.synthesis.customize.adapter.TabInformation
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

class CustomTabsPresenter(
    scheduler: SchedulerProvider,
    private val useCase: CustomTabsUseCase
) : AbstractPresenter<CustomTabsContract.View>(scheduler), CustomTabsContract.Presenter {

    override fun saveTab(editedTab: TabInformation?) {
        // Null means no tab came with the intent, so the use case is reset rather than loaded.
        if (editedTab == null) {
            useCase.reset()
        } else {
            useCase.loadTab(editedTab)
        }
    }
}
