/*
 * Pairs the contact mail screen's view and presenter: the presenter loads the form, validates
 * input and sends, and reports back only through these view callbacks.
 */
package fr.lantabex.pulsar.contactblue.ui.mail

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

interface ContactBlueMailContract {

  interface View : BaseView<Presenter> {
    fun showMail(model: ContactBlueMail)

    fun showError(throwable: Throwable)

    fun openFormUrl(url: String)

    fun showAppointmentWarning()

    /**
     * Each flag is true when that field failed validation.
     */
    fun showFieldErrors(
      isMailOnError: Boolean,
      isObjectOnError: Boolean,
      isMessageOnError: Boolean
    )

    fun showSentScreen(emailObject: String)
  }

  interface Presenter : BasePresenter<View> {
    fun load(defaultObject: String)

    fun checkAppointment(emailObject: String)

    fun onSendClicked(email: String, emailObject: String, message: String)
  }
}
