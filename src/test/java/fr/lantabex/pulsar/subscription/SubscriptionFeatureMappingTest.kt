package fr.lantabex.pulsar.subscription.ui.credits

import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.subscription.configuration.SubscriptionFeatures
import fr.lantabex.pulsar.subscription.ui.hub.SubscriptionHubCategory
import org.junit.Assert.assertEquals
import org.junit.Test

class SubscriptionFeatureMappingTest {

    @Test
    fun `only credit features become credit entries, each opening its own screen`() {
        val keys = SubscriptionFeatures.entries.mapNotNull { SubscriptionCreditsModel.toItemEntry(it)?.navigationKey }
        assertEquals(
            setOf(
                NavigationKey.SUBSCRIPTION_CREDIT_CASH_LOAN,
                NavigationKey.SUBSCRIPTION_CREDIT_CAR_LOAN,
                NavigationKey.SUBSCRIPTION_CREDIT_WORK_LOAN,
                NavigationKey.SUBSCRIPTION_CREDIT_STUDENT_LOAN,
                NavigationKey.SUBSCRIPTION_CREDIT_REAL_ESTATE_LOAN
            ),
            keys.toSet()
        )
        assertEquals(keys.size, keys.toSet().size)
    }

    @Test
    fun `only hub features become hub tabs`() {
        assertEquals(
            listOf(SubscriptionHubCategory.CREDITS, SubscriptionHubCategory.INSURANCES, SubscriptionHubCategory.SAVINGS),
            listOf(SubscriptionFeatures.CREDITS, SubscriptionFeatures.INSURANCES, SubscriptionFeatures.SAVINGS)
                .map { SubscriptionHubCategory.fromFeature(it) }
        )
        assertEquals(null, SubscriptionHubCategory.fromFeature(SubscriptionFeatures.CREDIT_CAR_LOAN))
    }
}
