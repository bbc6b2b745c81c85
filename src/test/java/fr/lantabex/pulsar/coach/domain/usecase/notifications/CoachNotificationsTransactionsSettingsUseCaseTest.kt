package fr.lantabex.pulsar.coach.domain.usecase.notifications

import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationTransactionsIncomeEnum.OUTCOME
import fr.lantabex.pulsar.coach.domain.model.enums.CoachNotificationTransactionsTypeEnum.CARD_PAYMENT
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rule the large-transactions alert's save button rests on (CoachJobsTest.setALargeTransactionAlert). */
class CoachNotificationsTransactionsSettingsUseCaseTest {

    @Test
    fun `an alert is saved once it has a name, an amount of at least 1, a type and a direction, and was changed`() {
        val alert = CoachNotificationsTransactionsSettingsUseCase()
        alert.setTitle("Gros achats")
        alert.setAmount(300)
        alert.setIncome(OUTCOME)
        assertFalse(alert.hasPendingChanges)      // no type ticked
        alert.toggleType(CARD_PAYMENT)
        assertTrue(alert.hasPendingChanges)
        alert.toggleType(CARD_PAYMENT)
        assertFalse(alert.hasPendingChanges)      // unticked again
        alert.toggleType(CARD_PAYMENT)
        alert.setAmount(0)
        assertFalse(alert.hasPendingChanges)      // an amount of 0
        // The settings loaded from the server are complete but hold no change to save.
        alert.settings = alert.settings.copy(amount = 300)
        assertTrue(alert.isComplete)
        assertFalse(alert.hasPendingChanges)
    }
}
