package fr.lantabex.pulsar.ui.utils

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.ui.R

/*
 * Named shortcuts over [simpleModalDialog], one per button layout and text kind (string resource,
 * text, StringFactory). They build the dialog and leave showing it to the caller. The most used
 * ones also take the context as receiver.
 */

/* Major / minor buttons */

fun showMajorMinorResDialog(
    context: Context,
    @StringRes title: Int?,
    @StringRes message: Int? = null,
    buttons: DialogButtons.MajorMinor,
    isCancelable: Boolean = true,
    onCancel: () -> Unit = {},
): BottomSheetDialog = simpleModalDialog(context, title, message, buttons, isCancelable, onCancel)

fun showMajorMinorTextDialog(
    context: Context,
    title: CharSequence?,
    message: CharSequence? = null,
    buttons: DialogButtons.MajorMinor,
    isCancelable: Boolean = true,
    onCancel: () -> Unit = {},
): BottomSheetDialog = simpleModalDialog(context, title, message, buttons, isCancelable, onCancel)

fun showMajorMinorStringDialog(
    context: Context,
    title: StringFactory?,
    message: StringFactory? = null,
    buttons: DialogButtons.MajorMinor,
    isCancelable: Boolean = true,
    onCancel: () -> Unit = {},
): BottomSheetDialog = simpleModalDialog(context, title, message, buttons, isCancelable, onCancel)

/* Single button, "OK" by default */

fun showSingleResButtonDialog(
    context: Context,
    @StringRes title: Int?,
    @StringRes message: Int? = null,
    buttons: DialogButtons.Single = DialogButtons.Single(context.getString(R.string.c)),
    isCancelable: Boolean = true,
    onCancel: () -> Unit = {},
): BottomSheetDialog = simpleModalDialog(context, title, message, buttons, isCancelable, onCancel)

/**
 * All three texts are string resources, [action] being the button's label.
 */
fun showSingleResDialog(
    context: Context,
    @StringRes title: Int?,
    @StringRes message: Int? = null,
    @StringRes action: Int,
    isCancelable: Boolean = true,
    onCancel: () -> Unit = {},
): BottomSheetDialog = simpleModalDialog(context, title, message, action, isCancelable, onCancel)

fun showSingleTextDialog(
    context: Context,
    title: CharSequence?,
    message: CharSequence? = null,
    buttons: DialogButtons.Single = DialogButtons.Single(context.getString(R.string.c)),
    isCancelable: Boolean = true,
    onCancel: () -> Unit = {},
): BottomSheetDialog = simpleModalDialog(
    context,
    title,
    message,
    dialogButtons = buttons,
    isCancelable = isCancelable,
    onCancel = onCancel
)

fun showSingleStringDialog(
    context: Context,
    title: StringFactory,
    message: StringFactory? = null,
    buttons: DialogButtons.Single = DialogButtons.Single(context.getString(R.string.c)),
    isCancelable: Boolean = true,
    onCancel: () -> Unit = {},
): BottomSheetDialog = simpleModalDialog(context, title, message, buttons, isCancelable, onCancel)

/* Antagonist buttons */

fun showAntagonistResDialog(
    context: Context,
    @StringRes title: Int?,
    @StringRes message: Int? = null,
    buttons: DialogButtons.Antagonist,
    isCancelable: Boolean = true,
    onCancel: () -> Unit = {},
): BottomSheetDialog = simpleModalDialog(context, title, message, buttons, isCancelable, onCancel)

fun showAntagonistTextDialog(
    context: Context,
    title: CharSequence?,
    message: CharSequence? = null,
    buttons: DialogButtons.Antagonist,
    isCancelable: Boolean = true,
    onCancel: () -> Unit = {},
): BottomSheetDialog = simpleModalDialog(context, title, message, buttons, isCancelable, onCancel)

/* Two choices with icons */

fun showChoicesResDialog(
    context: Context,
    @StringRes title: Int?,
    @StringRes message: Int? = null,
    buttons: DialogButtons.Choices,
    isCancelable: Boolean = true,
    onCancel: () -> Unit = {},
): BottomSheetDialog = simpleModalDialog(context, title, message, buttons, isCancelable, onCancel)

/* Custom view */

fun showBasicDialog(
    context: Context,
    view: View,
    isCancelable: Boolean = true,
    onCancel: () -> Unit = {},
): BottomSheetDialog = simpleModalDialog(context, view, isCancelable, onCancel)

/* Receiver forms */

@JvmName("showBasicDialogOn")
fun Context.showBasicDialog(
    view: View,
    isCancelable: Boolean = true,
    onCancel: () -> Unit = {},
): BottomSheetDialog = showBasicDialog(this, view, isCancelable, onCancel)

@JvmName("showMajorMinorResDialogOn")
fun Context.showMajorMinorResDialog(
    @StringRes title: Int?,
    @StringRes message: Int? = null,
    buttons: DialogButtons.MajorMinor,
    isCancelable: Boolean = true,
    onCancel: () -> Unit = {},
): BottomSheetDialog = showMajorMinorResDialog(this, title, message, buttons, isCancelable, onCancel)

@JvmName("showMajorMinorTextDialogOn")
fun Context.showMajorMinorTextDialog(
    title: CharSequence?,
    message: CharSequence? = null,
    buttons: DialogButtons.MajorMinor,
    isCancelable: Boolean = true,
    onCancel: () -> Unit = {},
): BottomSheetDialog = showMajorMinorTextDialog(this, title, message, buttons, isCancelable, onCancel)

@JvmName("showSingleResButtonDialogOn")
fun Context.showSingleResButtonDialog(
    @StringRes title: Int?,
    @StringRes message: Int? = null,
    buttons: DialogButtons.Single = DialogButtons.Single(getString(R.string.c)),
    isCancelable: Boolean = true,
    onCancel: () -> Unit = {},
): BottomSheetDialog = showSingleResButtonDialog(this, title, message, buttons, isCancelable, onCancel)
