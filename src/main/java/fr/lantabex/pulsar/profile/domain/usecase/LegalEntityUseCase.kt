/*
 * Loads the user's data first, because every request needs its bankCode and personId. It then
 * fetches the legal knowledge views and the physical person details in parallel with Single.zip.
 * getProfessionalInformation combines the two results for review. postLegalKnowledgeAck instead
 * builds an acknowledgement from the same two results, posts it and returns only the response
 * code.
 */
package fr.lantabex.pulsar.profile.domain.usecase

import fr.lantabex.pulsar.comm.bapi.services.legalentity.LegalEntityApi
import fr.lantabex.pulsar.profile.domain.model.ReviewEntity
import fr.lantabex.pulsar.profile.domain.model.ReviewProfessionalEntity
import fr.lantabex.pulsar.profile.domain.model.SoleProprietorClientKnowledgeAckEntity
import fr.lantabex.pulsar.profilesdk.domain.repository.ProfileBapiRepository
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository

import io.reactivex.rxjava3.core.Single

class LegalEntityUseCase(
    private val userRepository: UserBapiRepository,
    private val legalEntityApi: LegalEntityApi,
    private val profileRepository: ProfileBapiRepository
) {

    /**
     * Single.zip waits for both requests and fails if either fails. The person details are wrapped
     * in ReviewEntity before being paired with the legal knowledge views into
     * ReviewProfessionalEntity.
     */
    fun getProfessionalInformation() =
        userRepository.loadUserData().flatMap { userData ->
            Single.zip(
                legalEntityApi.getLegalKnowledgeViews(
                    bankCode = userData.bankCode,
                    personId = userData.personId
                ),
                profileRepository.getPhysicalPersonDetails(userData).map(::ReviewEntity),
                ::ReviewProfessionalEntity
            )
        }

    /**
     * The post is only sent after both fetches succeed, so a failed fetch means no acknowledgement
     * is sent.
     */
    fun postLegalKnowledgeAck(): Single<String> =
        userRepository.loadUserData().flatMap { userData ->
            // The zip yields the pending acknowledgement request, which is subscribed to in flatMap
            Single.zip(
                legalEntityApi.getLegalKnowledgeViews(
                    bankCode = userData.bankCode,
                    personId = userData.personId
                ),
                profileRepository.getPhysicalPersonDetails(userData)
            ) { soleProprietorInformation, physicalPersonInformation ->
                legalEntityApi.postLegalKnowledgeAck(
                    bankCode = userData.bankCode,
                    personId = userData.personId,
                    SoleProprietorClientKnowledgeAckEntity(
                        soleProprietorInformation,
                        physicalPersonInformation
                    ).toSoleProprietorClientKnowledgeAckBapi()
                )
            }.flatMap { soleProprietorClientKnowledgeAckResponseBapi ->
                soleProprietorClientKnowledgeAckResponseBapi.map {
                    // If the ack, its response or its code is missing, this emits an empty string
                    // instead of an error, so callers must treat "" as "no code".
                    it.soleProprietorClientKnowledgeAck?.response?.code.orEmpty()
                }
            }
        }

}
