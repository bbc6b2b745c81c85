/*
 * Turns repository data into what the mail screen needs: object labels, the user's email, and a
 * send that maps a chosen label back to its code object. Sending fetches the person email and the
 * object list again in parallel, so it fails if either lookup fails.
 */
package fr.lantabex.pulsar.contactblue.domain.usecase

import fr.lantabex.pulsar.contactblue.domain.repository.ContactBlueRepository
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.CodeLabelTypeWapi

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction

internal class ContactBlueUseCase (
  private val contactBlueRepository: ContactBlueRepository,
  private val userRepository: UserBapiRepository
) {

  fun getObjectsMail(): Single<List<String>> =
    contactBlueRepository.getEmailObjects()
      .map { objectsEmail -> objectsEmail.mapNotNull { it.label } }

  /**
   * Any failure while loading the user or the person clears the person cache so a later call
   * fetches fresh data; the error still reaches the subscriber.
   */
  fun getPersonEmail(): Single<String> =
    userRepository.loadUserData()
      .flatMap { user -> contactBlueRepository.getPersonEmail(user) }
      .doOnError { contactBlueRepository.invalidateCache() }

  fun sendEmail(email: String, emailObject: String, message: String) : Completable =
    Single.zip(getPersonEmail(), contactBlueRepository.getEmailObjects(),
      BiFunction {
      redactedEmail: String, objects: List<CodeLabelTypeWapi> ->
        // The sender email is only sent when it differs from the person's known email
        val emailFrom = if (email == redactedEmail) null else email
        // If several objects share a label, the first one wins; an unknown label makes the zipped
        // Single fail with IllegalStateException, which the Completable passes on.
        val codeObject = objects.firstOrNull { it.label == emailObject }
          ?: throw IllegalStateException("emailObject not found")
        emailFrom to codeObject
    })
      .flatMapCompletable { (mailFrom, codeMailObject) ->
        contactBlueRepository.sendEmail(mailFrom, codeMailObject, message)
      }
}
