package fr.lantabex.pulsar.contact.ui.main

import fr.lantabex.pulsar.contact.ui.main.adapters.ContactMenuEntry
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

/**
 * Contract between the main contact screen and its presenter.
 */
interface ContactMainContract {

    interface View : BaseView<Presenter> {
        fun setMenu(adapterMenuList: List<ContactMenuEntry>)
        fun openCardsManage()
        fun openReportBugIssue()
        fun openAgencies()
        fun openUsefulNumbers()
        fun openFrequentlyAskedQuestions()
        fun openAgencyDetail()
        fun openAppointmentBooking()
        fun openSupportAndBlockingPro()
        fun openFeelback(age: String)
        fun openMailbox()
        fun hideAgencyContent()
        fun showAgency(title: StringFactory, accessibilityDescription: StringFactory)
        fun hideAgencyLoader()
        fun showRetry()
        fun showAgencyUnavailable()
    }

    interface Presenter : BasePresenter<View> {
        fun onResume()
        fun onAgencyClicked()
        fun cardBlockingClicked()
        fun onMessagingClicked()
        fun onMakeAppointmentClicked()
        fun onAgenciesAndCashMachineClicked()
        fun onSupportAndBlockingProClicked()
        fun usefulNumbersClicked()
        fun onFrequentlyAskedQuestionsClicked()
        fun onReportBugClicked()
        fun onMakeSuggestionClicked()
    }
}
