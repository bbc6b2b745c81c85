package fr.lantabex.pulsar.securpass.configuration

import fr.lantabex.pulsar.comm.bapi.error.BAPIException
import fr.lantabex.pulsar.securpass.domain.usecase.model.SecurPassEligibilityStatus
import org.junit.Assert.assertEquals
import org.junit.Test

class SecurPassCustomTagsTest {

    @Test
    fun errorTypeFollowsTheBapiStatus() {
        assertEquals(SecurPassCustomTags.ErrorType.ERROR_400, SecurPassCustomTags.ErrorType.fromThrowable(BAPIException(400)))
        assertEquals(SecurPassCustomTags.ErrorType.ERROR_404, SecurPassCustomTags.ErrorType.fromThrowable(BAPIException(404)))
        assertEquals(SecurPassCustomTags.ErrorType.ERROR_500, SecurPassCustomTags.ErrorType.fromThrowable(BAPIException(500)))
        assertEquals(SecurPassCustomTags.ErrorType.TECHNICAL_ERROR, SecurPassCustomTags.ErrorType.fromThrowable(BAPIException(503)))
        assertEquals(SecurPassCustomTags.ErrorType.TECHNICAL_ERROR, SecurPassCustomTags.ErrorType.fromThrowable(IllegalStateException()))
    }

    @Test
    fun ineligibilityReasonOfMissingData() {
        assertEquals(
            SecurPassCustomTags.IneligibilityReason.MISSING_CARD_AND_PHONE_NUMBER,
            ineligibilityReasonOf(SecurPassEligibilityStatus.PHONE_NUMBER_AND_CARD_MISSING)
        )
        assertEquals(
            SecurPassCustomTags.IneligibilityReason.UNKNOWN_REASON,
            ineligibilityReasonOf(SecurPassEligibilityStatus.ELIGIBLE)
        )
    }

    @Test
    fun noTransactionHasNoOrigin() {
        assertEquals(SecurPassCustomTags.Origin.UNDEFINED, originOfTransaction(null))
    }
}
