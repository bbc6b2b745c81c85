/*
 * Drives the contact mail screen. When the new-form feature is on, loading only hands the view a
 * configured URL; otherwise it tags the page view and fetches the user's email and the object
 * labels together, showing either the combined model or the error. Sending validates the three
 * fields locally and calls the use case only when all pass; otherwise it reports which fields
 * failed.
 */
package fr.lantabex.pulsar.contactblue.ui.mail

import androidx.core.util.PatternsCompat

import fr.lantabex.pulsar.contact.configuration.ContactFeatures
import fr.lantabex.pulsar.contactblue.configuration.ContactBlueFeatures
import fr.lantabex.pulsar.contactblue.configuration.ContactBlueParams
import fr.lantabex.pulsar.contactblue.configuration.findModuleConfiguration
import fr.lantabex.pulsar.contactblue.domain.usecase.ContactBlueUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

internal class ContactBlueMailPresenter(
  scheduler: SchedulerProvider,
  private val configuration: PulsarConfiguration,
  private val contactUseCase: ContactBlueUseCase,
  private val tagManager: TagManager
) : AbstractPresenter<ContactBlueMailContract.View>(scheduler), ContactBlueMailContract.Presenter {

  override fun load(defaultObject: String) {
    if (configuration.isFeatureEnabled(ContactBlueFeatures.NEW_CONTACT_FORM_BLUE)) {
      view.openFormUrl(
        configuration.findModuleConfiguration().getTechnicalParam(ContactBlueParams.NEW_CONTACT_FORM_BLUE_URL_KEY)
      )
    } else {
      tagManager.tag("contact_application_Pageload_prisedecontact_nouveaumessage_formulairedecontact")
      // If no labels come back, the list falls back to the single defaultObject, so the picker
      // always has one entry.
      Single.zip(contactUseCase.getPersonEmail(), contactUseCase.getObjectsMail()
        .map { objects -> objects.takeIf { it.isNotEmpty() } ?: listOf(defaultObject) },
        BiFunction { mail: String, objects: List<String> ->
          ContactBlueMail(mail, objects)
        })
        .handleSubscription({ model ->
          view.showMail(model)
        }, { error ->
          view.showError(error)
        })
    }
  }

  override fun checkAppointment(emailObject: String) {
    // The warning appears only for this exact label and only when the appointment feature is
    // enabled; any other label does nothing.
    if (emailObject == "Demande de rendez-vous" && configuration.isFeatureEnabled(ContactFeatures.APPOINTMENT)) {
      view.showAppointmentWarning()
    }
  }

  override fun onSendClicked(email: String, emailObject: String, message: String) {
    // The email must match the platform address pattern and the object may not be blank, while the
    // message only needs to be non-empty, so a message made only of spaces passes.
    val isValidEmail = PatternsCompat.EMAIL_ADDRESS.matcher(email).matches()
    val isValidObject = emailObject.isNotBlank()
    val isValidMessage = message.isNotEmpty()
    if (isValidEmail && isValidObject && isValidMessage) {
      contactUseCase.sendEmail(email, emailObject, message)
        .handleSubscription({
          view.showSentScreen(emailObject)
        }, { error ->
          view.showError(error)
        })
    } else {
      view.showFieldErrors(!isValidEmail, !isValidObject, !isValidMessage)
    }
  }
}
