/*
 * Sends a single analytics page-load tag for the mail-sent screen when started. The tag carries
 * the sent email object, formatted under the infosContact key. Scheduling is handed to the base
 * presenter.
 */
package fr.lantabex.pulsar.contactblue.ui.mail.mailsent

import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

/**
 * CLass implementation of ContactBlueMailSentPresenter
 *
 */
internal class ContactBlueMailSentPresenter(
    scheduler: SchedulerProvider,
    private val tagManager: TagManager,
    private val emailObject: String) : AbstractPresenter<ContactBlueMailSentContract.View>(scheduler), ContactBlueMailSentContract.Presenter {

    override fun start() {
        // Each call to start sends the tag again, because nothing here records that it was already
        // sent. For example, an emailObject of "billing" is sent as infosContact to
        // "email_billing".
        tagManager.tag(
            PATH_ANALYTICS,
            PAIR_INFOS_CONTACT to CONTACT_ANALYTICS.format(emailObject),
        )
    }

    companion object {
        private const val PATH_ANALYTICS =
            "contact_application_Pageload_prisedecontact_nouveaumessage_formulairedecontactenvoye"
        private const val PAIR_INFOS_CONTACT = "infosContact"
        /**
         * The single %s placeholder is filled with emailObject by String.format.
         */
        private const val CONTACT_ANALYTICS = "email_%s"
    }
}
