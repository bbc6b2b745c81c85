package fr.lantabex.pulsar.comm.bapi.services.sponsorship

import com.fasterxml.jackson.core.type.TypeReference
import fr.lantabex.pulsar.comm.ApiFacade
import fr.lantabex.pulsar.comm.RouteResolver
import fr.lantabex.pulsar.comm.bapi.BAPIDataSource
import fr.lantabex.pulsar.comm.bapi.model.IdentifierBapi
import fr.lantabex.pulsar.comm.bapi.model.sponsor.SponsorBapi
import fr.lantabex.pulsar.comm.bapi.model.sponsor.SponsorShipBapi
import fr.lantabex.pulsar.comm.bapi.model.sponsor.UserSponsorshipOfferBapi
import fr.lantabex.pulsar.comm.bapi.model.sponsor.UserSponsorshipOfferCharacteristics
import fr.lantabex.pulsar.comm.bapi.model.sponsor.UserSponsorshipOfferResponseBapi
import fr.lantabex.pulsar.comm.bapi.resources.HalResource
import fr.lantabex.pulsar.comm.cache.CacheManager
import io.reactivex.rxjava3.core.Single

/**
 * API for communicating with the sponsorship service.
 */
internal class SponsorshipApi(cacheManager: CacheManager, router: RouteResolver, dataSource: BAPIDataSource) :
    ApiFacade<HalResource>(cacheManager, router, dataSource) {

    /**
     * Find a reward message by sponsorship offer id
     *
     * @param sponsorshipOfferId The sponsorship offer ID.
     * @param userId Identifier of the user.
     *
     * @return SponsorShipBapi wrapped in a Single Observable.
     */
    fun getSponsorshipMessage(sponsorshipOfferId: String, userId: IdentifierBapi): Single<SponsorShipBapi> {
        // The lookup is sent as a POST body, not as query parameters, so both identifiers travel
        // inside SponsorBapi.
        val sponsorBapi = SponsorBapi(
            sponsorshipOfferId = sponsorshipOfferId,
            userId = userId
        )

        // The key holds sponsorshipOfferId and userId, so each offer's message is cached apart.
        return (dataSource.postResource(
                router.resolve(SponsorshipRoutes.SPONSORS),
                object : TypeReference<SponsorShipBapi>() {},
                sponsorBapi
            )).andCache(SponsorsKey(sponsorshipOfferId, userId))
    }

    /**
     * Find the sponsorship offer of a user.
     *
     * @param userId Identifier of the user.
     *
     * @return UserSponsorshipOfferResponseBapi wrapped in a Single Observable.
     */
    fun getSponsorshipOffer(userId: IdentifierBapi): Single<UserSponsorshipOfferResponseBapi> {
        // The user identifier sits inside characteristics, not at the top level of the request
        // body.
        val userSponsorshipOffer = UserSponsorshipOfferBapi(
            characteristics = UserSponsorshipOfferCharacteristics(
                userId = userId
            )
        )

        // The key holds userId, so each user's offer is cached apart.
        return (dataSource.postResource(
                router.resolve(SponsorshipRoutes.USER_SPONSORSHIP_OFFER),
                object : TypeReference<UserSponsorshipOfferResponseBapi>() {},
                userSponsorshipOffer
            )).andCache(SponsorshipOfferKey(userId))
    }

}
