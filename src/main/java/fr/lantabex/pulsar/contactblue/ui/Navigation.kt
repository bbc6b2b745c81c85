/*
 * Builds the intent that opens the mail-sent screen carrying the chosen object, and reads that
 * object back in the started activity, falling back to an empty string when the extra is absent.
 */
package fr.lantabex.pulsar.contactblue.ui

import android.app.Activity
import android.content.Context
import android.content.Intent

import fr.lantabex.pulsar.contactblue.ui.mail.mailsent.ContactBlueMailSentActivity

internal const val EXTRA_EMAIL_OBJECT = "extra_email_object"

fun Context.createMailSentIntent(
  emailObject: String
): Intent {
  return Intent(this, ContactBlueMailSentActivity::class.java).apply {
    putExtra(EXTRA_EMAIL_OBJECT, emailObject)
  }
}

fun Activity.getEmailObjectExtra(): String =
  intent.getStringExtra(EXTRA_EMAIL_OBJECT) ?: ""
