/*
 * Combines the dark and light preview annotations so one annotation renders both previews.
 */
package fr.lantabex.pulsar.compose.utils

@DarkPreview
@LightPreview
annotation class CommonPreviews
