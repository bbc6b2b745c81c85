/*
 * Two-way MVP contract for the newsletters screen: the presenter pushes loading, entries,
 * messages, update results and navigation requests to the View, and the View reports row toggles,
 * section and info box taps, retries and resumes back to the Presenter.
 */
package fr.lantabex.pulsar.profile.ui.newsletters

import fr.lantabex.pulsar.profile.ui.newsletters.adapters.NewslettersEntry
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

internal interface NewslettersContract {
    interface View : BaseView<Presenter> {
        fun showMessage(message: StringFactory, description: StringFactory?)
        fun showSettingsDialog()
        fun openUrl(url: String)
        fun showEntries(entries: List<NewslettersEntry>)
        /**
         * The boolean picks one of two destinations, here and in navigateEmailUpdate.
         */
        fun navigateHelp(update: Boolean)
        fun navigateEmailUpdate(update: Boolean)
        fun showLoading()
        fun showError()
        fun showUpdateFailed(message: StringFactory)
        fun onUpdateSucceeded(mobileOptinEnabled: Boolean)
    }

    interface Presenter : BasePresenter<View> {
        /**
         * isContact carries the value reported by the toggled row.
         */
        fun setEntryChecked(entry: NewslettersEntry, isContact: Boolean)
        fun loadPreferences()
        fun onPrimarySectionSelected()
        fun enableMobileOptin()
        fun onSecondarySectionSelected()
        fun onInfoBoxClicked()
    }
}
