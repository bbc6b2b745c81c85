package fr.lantabex.pulsar.sdk.utils.extension.android

import android.content.Intent

/**
 * Default [Intent] configuration that does nothing.
 */
object GetIntentConfigurer : (Intent) -> Unit {

    /**
     * Leaves the provided [Intent] unchanged.
     *
     * @param intent [Intent]
     */
    override fun invoke(intent: Intent) = Unit
}
