/*
 * Defines the presenter and view interfaces of the synthesis screen on top of BasePresenter and
 * BaseView. The view reports lifecycle and user events to the presenter (ready, item selection,
 * tab refresh, pause, retry). The presenter drives the screen through View methods for loading,
 * items, empty and error states, coach and notification display, and tab selection.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis

import fr.lantabex.pulsar.accounts.ui.synthesis.model.SynthesisViewPagerItem
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface SynthesisContract {
    interface Presenter : BasePresenter<View> {
        fun onViewReady()
        fun onItemSelected(item: SynthesisViewPagerItem)
        fun onTabRefresh()
        fun onScreenPaused()
        fun onRetry()
    }

    interface View : BaseView<Presenter> {
        fun showLoading()
        fun setTitle(title: StringFactory)
        fun hideLoading()
        fun showItems(shouldSync: Boolean, items: List<SynthesisViewPagerItem>)
        fun hideContent()
        fun showEmptyState()
        fun showCoachAndNotification(
            isCoachEnabled: Boolean,
            isNotificationEnabled: Boolean,
            notificationIcon: Int
        )

        fun showError()
        fun showTab(type: TabType)
    }

    /**
     * Tabs the presenter can select with showTab.
     */
    enum class TabType {
        ACCOUNT,
        CUSTOMIZE,
    }
}
