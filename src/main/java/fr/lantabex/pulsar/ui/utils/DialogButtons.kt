/*
 * Models the button layouts a bottom sheet dialog can offer as a closed set of variants. Each
 * variant pairs button titles with actions that run with the BottomSheetDialog as receiver and
 * simply dismiss it unless overridden.
 */
package fr.lantabex.pulsar.ui.utils

import androidx.annotation.DrawableRes
import com.google.android.material.bottomsheet.BottomSheetDialog

sealed interface DialogButtons {
    data class Single(
        val title: CharSequence,
        val action: BottomSheetDialog.() -> Unit = { dismiss() },
    ) : DialogButtons

    /**
     * Only this variant carries a cancelable flag, and it defaults to false.
     */
    data class Antagonist(
        val leftTitle: CharSequence, val leftAction: BottomSheetDialog.() -> Unit = { dismiss() },
        val rightTitle: CharSequence,
        val rightAction: BottomSheetDialog.() -> Unit = { dismiss() },
        val isCancelable: Boolean = false
    ) : DialogButtons

    data class MajorMinor(
        val majorTitle: CharSequence, val majorAction: BottomSheetDialog.() -> Unit = { dismiss() },
        val minorTitle: CharSequence,
        val minorAction: BottomSheetDialog.() -> Unit = { dismiss() },
    ) : DialogButtons

    /**
     * Icons are optional drawable resource ids, with null meaning no icon.
     */
    data class Choices(
        val topTitle: CharSequence, @DrawableRes val topIcon: Int? = null, val topAction: BottomSheetDialog.() -> Unit = { dismiss() },
        val bottomTitle: CharSequence, @DrawableRes val bottomIcon: Int? = null, val bottomAction: BottomSheetDialog.() -> Unit = { dismiss() }
    ) : DialogButtons
}
