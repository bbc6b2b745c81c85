/*
 * Declares an internal contract whose single method receives the application-wide Context.
 */
package fr.lantabex.pulsar.sdk.datasource.ecr

import android.content.Context

internal interface OverlayProtector {
    fun protect(applicationContext: Context)
}
