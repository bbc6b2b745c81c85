/*
 * Extension functions on Activity that build explicit intents for this module's screens. Only the
 * activated-screen intent carries data: the user email.
 */
package fr.lantabex.pulsar.documentsblue.ui.controller

import android.app.Activity
import android.content.Intent
import fr.lantabex.pulsar.documentsblue.ui.activated.DocumentsBlueActivatedActivity
import fr.lantabex.pulsar.documentsblue.ui.digitalsafe.DigitalSafeActivity
import fr.lantabex.pulsar.documentsblue.ui.interstitial.DocumentInterstitialActivity
import fr.lantabex.pulsar.documentsblue.ui.ribiban.RibIbanBlueActivity

/**
 * Intent building extension. Allow to easily open activities from here
 */
fun Activity.createActivatedIntent(email: String): Intent =
    Intent(this, DocumentsBlueActivatedActivity::class.java).apply {
        // The receiving screen must read the email under this exact key, because nothing shares
        // the string constant.
        putExtra("DOCUMENTSBLUE_USER_EMAIL", email)
    }

fun Activity.createInterstitialIntent() = Intent(this, DocumentInterstitialActivity::class.java)

fun Activity.createDigitalSafeIntent(): Intent = Intent(this, DigitalSafeActivity::class.java)

fun Activity.createRibIbanBlueIntent() = Intent(this, RibIbanBlueActivity::class.java)
