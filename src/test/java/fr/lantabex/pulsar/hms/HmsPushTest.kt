package fr.lantabex.pulsar.hms

import android.app.Activity
import com.huawei.hms.push.RemoteMessage
import fr.lantabex.pulsar.hms.inappreview.HmsInAppReviewManager
import fr.lantabex.pulsar.hms.push.HmsMessagingService
import fr.lantabex.pulsar.sdk.datasource.push.MessagingService
import fr.lantabex.pulsar.sdk.datasource.push.MessagingServiceProvider
import fr.lantabex.pulsar.sdk.datasource.push.PushMessageReceiver
import fr.lantabex.pulsar.sdk.platform.RemoteMessaging
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HmsPushTest {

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
    fun `an HMS token and message reach every receiver of the app's handler`() {
        val first = RecordingReceiver()
        val second = RecordingReceiver()
        startKoin { modules(module { single<MessagingServiceProvider> { MessagingService(listOf(first, second)) } }) }
        val service = HmsMessagingService()
        val message = RemoteMessage("sender", mapOf("RequestID" to "42"))

        service.onNewToken("token-1")
        service.onMessageReceived(message)

        listOf(first, second).forEach {
            assertEquals(listOf("token-1"), it.tokens)
            assertEquals(mapOf("RequestID" to "42"), it.messages.single().getData())
            assertSame(message, it.messages.single().getNotification())
        }
    }

    @Test
    fun `the review guide's result completes the review, other results are left to the caller`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val review = HmsInAppReviewManager()
        var completed = 0

        review.launchReviewFlow(activity) { completed++ }
        assertEquals(
            HmsInAppReviewManager.REVIEW_REQUEST_CODE,
            shadowOf(activity).nextStartedActivityForResult.requestCode
        )
        assertFalse(review.handleReviewResult(7, Activity.RESULT_OK, null) { completed++ })
        assertEquals(0, completed)
        assertTrue(review.handleReviewResult(HmsInAppReviewManager.REVIEW_REQUEST_CODE, Activity.RESULT_CANCELED, null) { completed++ })
        assertEquals(1, completed)
    }
}
