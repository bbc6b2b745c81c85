/*
 * Fetches sponsorship data for the user returned by loadUserData. Each call builds an
 * IdentifierBapi from that user's bank code and person id, sends the API request, then maps the
 * response to a UI model. A failure in either step reaches the returned Single.
 */
package fr.lantabex.pulsar.sponsorship.domain.repository

import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi
import fr.lantabex.pulsar.comm.bapi.services.sponsorship.SponsorshipApi
import fr.lantabex.pulsar.sponsorship.domain.model.OfferUiModel
import fr.lantabex.pulsar.sponsorship.domain.model.SponsorUIModel
import fr.lantabex.pulsar.sdk.domain.repository.user.UserBapiRepository
import io.reactivex.rxjava3.core.Single

internal class SponsorshipRepository(
    private val sponsorshipApi: SponsorshipApi,
    private val userRepository: UserBapiRepository
) {
    fun getSponsorshipMessage(sponsorId: String): Single<SponsorUIModel> {
        return userRepository
            .loadUserData()
            .flatMap {
                // flatMap runs the request only after the user load succeeds. If the load fails,
                // no request is sent.
                sponsorshipApi.getSponsorshipMessage(
                    sponsorshipOfferId = sponsorId,
                    userId = IdentifierBapi(it.bankCode, it.personId)
                ).map { SponsorUIModel(it) }
            }
    }

    fun getSponsorshipOffer(): Single<OfferUiModel> {
        return userRepository
            .loadUserData()
            .flatMap {
                // Unlike the message call, no offer id is passed: the offer is selected by user
                // identifier alone.
                sponsorshipApi.getSponsorshipOffer(
                    userId = IdentifierBapi(it.bankCode, it.personId)
                ).map { OfferUiModel(it) }
            }
    }
}
