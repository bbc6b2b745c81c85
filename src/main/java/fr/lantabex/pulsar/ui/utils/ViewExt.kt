/*
 * View extensions for dp conversion, a theme-resolved selectable background, dimming when
 * disabled, layout-pass callbacks and marking content as accessibility-sensitive.
 */
package fr.lantabex.pulsar.ui.utils

import android.os.Build
import android.util.TypedValue
import android.view.View

/**
 * The result is truncated toward zero: 10 dp at density 2.625 gives 26.25, so 26 px.
 */
fun View.dpToPx(value: Int): Int = (value * resources.displayMetrics.density).toInt()

fun View.setSelectableBackground() {
    val outValue = TypedValue()
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

fun View.setEnabledAlpha(isEnabled: Boolean) {
    alpha = if (isEnabled) 1f else 0.7f
}

/**
 * Keeps listening through layout passes until condition is true, then runs action once. If
 * condition never holds, the listener stays registered.
 */
fun View.doOnGlobalLayout(
        condition: () -> Boolean,
        action: () -> Unit) {
    val layoutListener = ConditionalGlobalLayoutListener()
    layoutListener.apply {
        this.condition = condition
        this.view = this@doOnGlobalLayout
        this.action = action
    }
    viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
}

fun View.doOnGlobalLayout(action: () -> Unit) {
    val layoutListener = OneShotGlobalLayoutListener()
    layoutListener.apply {
        this.view = this@doOnGlobalLayout
        this.action = action
    }
    viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
}

fun View.markDataSensitive() {
    // The call exists only from API 34, so older versions do nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        setAccessibilityDataSensitive(View.ACCESSIBILITY_DATA_SENSITIVE_YES)
    }
}
