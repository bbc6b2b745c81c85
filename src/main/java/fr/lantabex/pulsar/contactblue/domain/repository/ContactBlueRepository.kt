/*
 * Wraps three data sources for the contact form: a code facade supplies the selectable mail
 * objects, the person API supplies the user's stored email and owns its cache, and the
 * authenticated facade posts the finished form. Reads return Rx Singles and the send returns a
 * Completable, so no request runs until the caller subscribes.
 */
package fr.lantabex.pulsar.contactblue.domain.repository

import fr.lantabex.pulsar.comm.bapi.services.person.PersonApi
import fr.lantabex.pulsar.sdk.domain.model.UserInfo
import fr.lantabex.pulsar.sdkblue.datasource.mapi.api.AuthenticatedMapiApi
import fr.lantabex.pulsar.sdkblue.datasource.mapi.model.contact.ContactForm
import fr.lantabex.pulsar.sdkblue.datasource.mapi.model.profile.CodeLabelTypeMapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.api.CodeWapiFacade
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.CodeLabelTypeWapi

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

internal class ContactBlueRepository (
  private val personApi: PersonApi,
  private val mapiFacade: AuthenticatedMapiApi,
  private val wapiFacade: CodeWapiFacade
) {

  fun getEmailObjects() : Single<List<CodeLabelTypeWapi>> =
    wapiFacade.getCodes("formulaireMail")

  /**
   * A person with no communication block or no email yields an empty string rather than an error.
   */
  fun getPersonEmail(user: UserInfo) : Single<String> =
    personApi.getPerson(user.formatId())
      .map { it.person?.communication?.email ?: "" }

  fun invalidateCache() {
    personApi.invalidateCache()
  }

  /**
   * Only the code and type of the chosen object go into the form; its label is dropped.
   */
  fun sendEmail(email: String?, emailObject: CodeLabelTypeWapi, message: String): Completable =
    mapiFacade.sendContactForm(ContactForm(email, CodeLabelTypeMapi(emailObject.code, type = emailObject.type), message))
}
