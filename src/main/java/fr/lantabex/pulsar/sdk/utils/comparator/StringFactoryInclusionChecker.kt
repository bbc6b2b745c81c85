package fr.lantabex.pulsar.sdk.utils.comparator

import android.content.Context

/**
 * Holds the context its string factories are read with.
 */
internal class StringFactoryInclusionChecker(private val context: Context)
