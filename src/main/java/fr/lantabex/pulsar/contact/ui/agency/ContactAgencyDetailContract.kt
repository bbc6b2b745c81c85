/*
 * Declares the view and presenter pair for the agency detail screen. The View receives display and
 * navigation calls, and the Presenter receives user actions. BaseView and BasePresenter type each
 * side against the other. Text reaches the view either as string resource ids or as StringFactory
 * values.
 */
package fr.lantabex.pulsar.contact.ui.agency

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.contact.R
import fr.lantabex.pulsar.contact.ui.agency.adapter.AgencyMenuEntry
import fr.lantabex.pulsar.contact.ui.agency.adapter.OptimalInformationDialogItem
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface ContactAgencyDetailContract {

    interface View : BaseView<Presenter> {
        fun showTitle(@StringRes title: Int)
        fun showAddress(address: String)
        fun showLocation(latitude: Double, longitude: Double)
        fun dismissScheduleDialog()
        fun openAppointmentBooking()
        fun openCustomMail()
        fun showRetry()
        fun showImage(@DrawableRes image: Int)
        fun setLocationButtonVisible(isVisible: Boolean)
        fun dialPhoneNumber(phoneNumber: String)
        fun openEmailComposer(emailRecipient: String, body: StringFactory)
        /**
         * The agency label may be null here, unlike in showAdvisor.
         */
        fun showAgencyAddress(agencyLabel: StringFactory?, address: String)
        fun showAdvisor(advisorLabel: String, agencyLabel: StringFactory)
        /**
         * One row per day, starting from today.
         */
        fun showOpenDays(openDaysList: List<AgencyOpenDaysUi>)
        fun hideContent()
        fun showSchedule(scheduleItems: List<OptimalInformationDialogItem>)
        fun showAdapterMenu(adapterMenuList: List<AgencyMenuEntry>)
        fun showClosingHour(text: StringFactory, closingHour: StringFactory?)

        fun callPhone(phoneNumber: String)

        fun hideAgencyDetails()

        fun showExceptionalDayNotice()

        /**
         * When the caller omits it, the description is the agency_without_advisor_description
         * resource.
         */
        fun displayAgencyWithoutAdvisor(title: StringFactory, @StringRes description: Int = R.string.agency_without_advisor_description)

        /**
         * Callers that omit the flag pass true.
         */
        fun hideLoader(showContactContent: Boolean = true)

    }

    /**
     * Each click or cancel method handles one user action that the view forwards.
     */
    interface Presenter : BasePresenter<View> {
        fun callClicked()
        fun makeAppointmentClicked()
        fun onOptimalCallClicked()
        fun sendMessageClicked()
        fun onOptimalCallCanceled()
        fun onGeolocationClicked()

        /**
         * The page-load tag of the optimal-call popup, in its advisor or agency variant.
         */
        fun getOptimalPopupPageLoadTag(): String?
    }
}
