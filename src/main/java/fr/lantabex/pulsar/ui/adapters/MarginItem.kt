/*
 * Per-side dimension resources; bindLabel leaves the margin of any null side unchanged.
 */
package fr.lantabex.pulsar.ui.adapters

import androidx.annotation.DimenRes

data class MarginItem(
    @DimenRes
    val top:Int? = null,
    @DimenRes
    val left:Int? = null,
    @DimenRes
    val bottom:Int? = null,
    @DimenRes
    val right:Int? = null,
)
