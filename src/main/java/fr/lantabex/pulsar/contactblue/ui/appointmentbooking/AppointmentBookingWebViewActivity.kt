/*
 * Opens the contact module's appointment-booking page in the shared web view screen, with a
 * localized title and a stateless header view type; the URL comes from formatting the APPOINTMENT
 * parameter of the contact module configuration.
 */
package fr.lantabex.pulsar.contactblue.ui.appointmentbooking

import fr.lantabex.pulsar.contact.configuration.ContactParams
import fr.lantabex.pulsar.contact.configuration.findContactModuleConfiguration
import fr.lantabex.pulsar.contactblue.R
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewActivity
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType

class AppointmentBookingWebViewActivity : GenericWebViewActivity() {

    private fun getAppointmentUrl(): String =
        pulsarConfiguration.findContactModuleConfiguration()
            .formatTechnicalParam(ContactParams.APPOINTMENT)

    /**
     * A getter, so the URL and title are resolved again on every read rather than fixed when the
     * activity is created.
     */
    override val webViewConfig: WebViewConfig get() {
        var appointmentUrl = getAppointmentUrl()
        return WebViewConfig(
            appointmentUrl,
            getString(R.string.appointment_booking_title),
            WebViewType.STATELESS_WEB_VIEW_HEADER
        )
    }
}
