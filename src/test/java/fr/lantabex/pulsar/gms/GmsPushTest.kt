package fr.lantabex.pulsar.gms

import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.firebase.messaging.RemoteMessage
import fr.lantabex.pulsar.gms.push.GmsMessagingService
import fr.lantabex.pulsar.gms.ui.sms.GmsSmsRetrieverImpl
import fr.lantabex.pulsar.gms.ui.sms.VerificationReceiver
import fr.lantabex.pulsar.sdk.datasource.push.MessagingService
import fr.lantabex.pulsar.sdk.datasource.push.MessagingServiceProvider
import fr.lantabex.pulsar.sdk.datasource.push.PushMessageReceiver
import fr.lantabex.pulsar.sdk.platform.RemoteMessaging
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GmsPushTest {

    private class RecordingReceiver : PushMessageReceiver {
        val tokens = mutableListOf<String>()
        val messages = mutableListOf<RemoteMessaging>()
        override fun onTokenReceived(token: String) {
            tokens += token
        }

        override fun onMessageReceived(remoteMessage: RemoteMessaging) {
            messages += remoteMessage
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun `a Firebase token and message reach every receiver of the app's handler`() {
        val first = RecordingReceiver()
        val second = RecordingReceiver()
        startKoin { modules(module { single<MessagingServiceProvider> { MessagingService(listOf(first, second)) } }) }
        val service = GmsMessagingService()
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com").addData("RequestID", "42").build()

        service.onNewToken("token-1")
        service.onMessageReceived(message)

        listOf(first, second).forEach {
            assertEquals(listOf("token-1"), it.tokens)
            assertEquals(mapOf("RequestID" to "42"), it.messages.single().getData())
            assertSame(message, it.messages.single().getNotification())
        }
    }

    @Test
    fun `a retrieved SMS hands the consent intent on, and its result gives the message`() {
        val consent = Intent("consent")
        var handed: Intent? = null
        val receiver = VerificationReceiver().apply { setSuccessAction { handed = it } }

        receiver.onReceive(
            RuntimeEnvironment.getApplication(),
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent)
        )

        assertEquals("consent", handed?.action)
        assertEquals(
            "Code 123456",
            GmsSmsRetrieverImpl().parseMessage(Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Code 123456"))
        )
    }
}
