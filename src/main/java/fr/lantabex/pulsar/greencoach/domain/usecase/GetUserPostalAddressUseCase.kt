/*
 * Chains two lookups: it loads the current user's data, then fetches that user's postal addresses.
 * An error in the first Single means the second lookup never runs.
 */
package fr.lantabex.pulsar.greencoach.domain.usecase

import fr.lantabex.pulsar.greencoach.domain.model.PostalAddressEntity
import fr.lantabex.pulsar.greencoach.domain.repository.UserAddressBapiRepository
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import io.reactivex.rxjava3.core.Single

internal class GetUserPostalAddressUseCase(
    private val userRepository: UserBapiRepository,
    private val userAddressBapiRepository: UserAddressBapiRepository
) {

    fun getUserPostalAddresses(): Single<List<PostalAddressEntity>> {
        return userRepository.loadUserData()
            .flatMap { user -> userAddressBapiRepository.getUserPostalAddresses(user) }
    }
}
