package fr.lantabex.pulsar.login.ui.tpp.adapter

import android.graphics.drawable.Drawable

/**
 * Model for the list of applications which can handle TPP AISP.
 * @param label App label
 * @param picto Small app icon
 */
data class TppApp(
	val label: CharSequence,
	val picto: Drawable?
)
