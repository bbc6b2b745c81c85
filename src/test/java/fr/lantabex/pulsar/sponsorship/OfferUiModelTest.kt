package fr.lantabex.pulsar.sponsorship.domain.model

import fr.lantabex.pulsar.comm.bapi.model.AmountBapi
import fr.lantabex.pulsar.comm.bapi.model.sponsor.SponsorshipOfferItemBapi
import fr.lantabex.pulsar.comm.bapi.model.sponsor.UserSponsorshipOfferBapi
import fr.lantabex.pulsar.comm.bapi.model.sponsor.UserSponsorshipOfferCharacteristics
import fr.lantabex.pulsar.comm.bapi.model.sponsor.UserSponsorshipOfferResponseBapi
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import org.junit.Assert.assertEquals
import org.junit.Test

class OfferUiModelTest {

    private fun response(vararg offers: SponsorshipOfferItemBapi) =
        UserSponsorshipOfferResponseBapi(UserSponsorshipOfferBapi(UserSponsorshipOfferCharacteristics(offers.toList())))

    @Test
    fun `only the first offer is read`() {
        val model = OfferUiModel(
            response(
                SponsorshipOfferItemBapi(true, AmountBapi(80.0, "EUR"), AmountBapi(40.0, "EUR"), "O1"),
                SponsorshipOfferItemBapi(false, AmountBapi(10.0, "EUR"), AmountBapi(5.0, "EUR"), "O2")
            )
        )
        assertEquals(OfferUiModel("O1", Amount(80.0, "EUR"), Amount(40.0, "EUR"), true), model)
    }

    @Test
    fun `an absent offer is hidden with an empty id and zero rewards`() {
        val expected = OfferUiModel("", Amount(0.0, "EUR"), Amount(0.0, "EUR"), false)
        assertEquals(expected, OfferUiModel(response()))
        assertEquals(expected, OfferUiModel(UserSponsorshipOfferResponseBapi()))
    }

    @Test
    fun `an offer without its active indicator stays hidden`() {
        assertEquals(false, OfferUiModel(response(SponsorshipOfferItemBapi(sponsorshipOfferId = "O1"))).shouldDisplayOffer)
    }
}
