/*
 * Picks one email address for the signed-in user by loading the user, then that user's person
 * media, and filtering the media down to a single email reference.
 */
package fr.lantabex.pulsar.coach.domain.usecase

import fr.lantabex.pulsar.comm.bapi.services.card.MediaType
import fr.lantabex.pulsar.comm.bapi.services.card.MediaUsage
import fr.lantabex.pulsar.sdk.domain.repository.person.PersonBapiRepository
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository

import io.reactivex.rxjava3.core.Single

class CoachUserUseCase(
    private val userBapiRepository: UserBapiRepository,
    private val personBapiRepository: PersonBapiRepository
) {

    /**
     * The person media query needs the loaded user, so the two calls run in sequence through
     * flatMap.
     */
    private fun loadPersonForUser() = userBapiRepository.loadUserData()
        .flatMap { user ->
            personBapiRepository.getPersonMedia(user)
        }

    /**
     * Keeps email entries with a non-empty reference and sorts them by favorite, descending. It
     * then takes the first private entry, else the first professional one, else an empty string.
     * For example, a non-favorite private address beats a favorite professional one. With two
     * private addresses, the favorite one wins when favorite is a Boolean, because true sorts
     * first.
     */
    fun getUserEmail(): Single<String> = loadPersonForUser().map { personMediaList ->
        personMediaList.filter { item ->
            item.type == MediaType.EMAIL && item.reference.isNotEmpty()
        }
            .sortedByDescending {
                it.favorite
            }
            .run {
                firstOrNull { item ->
                    item.usage == MediaUsage.PRIVATE
                } ?: firstOrNull { item ->
                    item.usage == MediaUsage.PROFESSIONAL
                }
            }?.reference.orEmpty()
    }
}
