package fr.lantabex.pulsar.subscriptionmanagement

import android.app.Activity
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.ui.controller.openConfirmReceiptThank
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConfirmReceiptThankNavigationTest {

    // Rule: the thank page's extra mention is optional; without one the intent carries no extra.
    @Test
    fun thankPageMentionIsPassedOnlyWhenPresent() {
        val activity = Robolectric.buildActivity(Activity::class.java).get()

        activity.openConfirmReceiptThank(null)
        assertFalse(shadowOf(activity).nextStartedActivity.hasExtra("EXTRA_MENTION_TWO_TEXT"))

        activity.openConfirmReceiptThank(R.string.subscriptionmanagement_outdated_first_pid_message_title)
        assertEquals(
            R.string.subscriptionmanagement_outdated_first_pid_message_title,
            shadowOf(activity).nextStartedActivity.getIntExtra("EXTRA_MENTION_TWO_TEXT", 0)
        )
    }
}
