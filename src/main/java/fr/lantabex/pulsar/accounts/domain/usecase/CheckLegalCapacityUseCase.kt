/*
 * Checks whether the current user has legal capacity. It loads the user data, fetches that user's
 * physical-person information, and compares the civil status legal capacity with the code of
 * MAJOR_7.
 */
package fr.lantabex.pulsar.accounts.domain.usecase

import fr.lantabex.pulsar.sdk.domain.model.physicalperson.CivilStatusLegalCapacity
import fr.lantabex.pulsar.sdk.domain.repository.user.PhysicalPersonBapiRepository
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import fr.lantabex.pulsar.sdk.ui.physicalperson.CivilStatus
import io.reactivex.rxjava3.core.Single

class CheckLegalCapacityUseCase(
    private val userRepository: UserBapiRepository,
    private val physicalPersonRepository: PhysicalPersonBapiRepository
) {

    fun hasLegalCapacity(): Single<Boolean> {
        return userRepository.loadUserData().flatMap { userEntity ->
            physicalPersonRepository.getPhysicalPersonInformation(userEntity)
        }.map { data ->
            val civilStatus = CivilStatus(data)
            // Any other capacity value gives false, and an error from either repository fails the
            // Single.
            civilStatus.legalCapacity == CivilStatusLegalCapacity.MAJOR_7.code
        }
    }
}
