package fr.lantabex.pulsar.profilesdk

import fr.lantabex.pulsar.profilesdk.ui.interstitial.emailmobile.EmailMobileInterstitialHandler
import fr.lantabex.pulsar.sdk.configuration.interstitials.NotificationTypeEnum
import org.junit.Assert.assertEquals
import org.junit.Test

class InterstitialHandlerTest {

    @Test
    fun `the pro email handlers answer the pro email notification types`() {
        assertEquals(NotificationTypeEnum.INTERSTITIAL_CODE_UPDATE_EMAIL_PRO, EmailMobileInterstitialHandler.EmailProUpdateHandler().notificationType)
        assertEquals(NotificationTypeEnum.INTERSTITIAL_CODE_CREATE_EMAIL_PRO, EmailMobileInterstitialHandler.EmailProCreateHandler().notificationType)
    }
}
