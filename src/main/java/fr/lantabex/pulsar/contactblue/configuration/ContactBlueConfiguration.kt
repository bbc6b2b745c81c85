package fr.lantabex.pulsar.contactblue.configuration

import fr.lantabex.pulsar.contactblue.R
import fr.lantabex.pulsar.contactblue.ui.appointmentbooking.AppointmentBookingWebViewActivity
import fr.lantabex.pulsar.contactblue.ui.mail.ContactBlueMailActivity
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.ui.comingsoon.ComingSoonActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources

/**
 * Activities of the contact blue module, by navigation key
 */
private val activityRoutes =
    mapOf(
        Pair(NavigationKey.CONTACT_MAILBOX, ComingSoonActivity::class.java),
        Pair(NavigationKey.CONTACT_MAIL_TO, ContactBlueMailActivity::class.java),
        Pair(NavigationKey.CONTACT_APPOINTMENT_BOOKING, AppointmentBookingWebViewActivity::class.java)
    )

/**
 * URL keys
 */
private val urlKeys = listOf(ContactBlueParams.NEW_CONTACT_FORM_BLUE_URL_KEY)

/**
 * references module configuration
 */
val contactDefaultModuleConfiguration =
    ModuleConfiguration(
        name = "contactblue",
        title = R.string.contact_blue_module_title.fromResources(),
        navigationMap = activityRoutes,
        technicalParams = urlKeys
    )

/**
 * returns the contact module blue configuration
 */
fun PulsarConfiguration.findModuleConfiguration(): ModuleConfiguration =
    modules.first { it.name == "contactblue" }
