/*
 * Builds Material bottom-sheet dialogs with one of four button layouts (Antagonist, Choices,
 * MajorMinor, Single), plus a plain variant that wraps a caller-supplied view. Overloads that take
 * @StringRes ids or StringFactory values turn them into CharSequence first, then delegate to the
 * CharSequence overload for the same layout. That overload inflates its view binding and hands the
 * root to createDialogShell, which creates the dialog, applies the cancel settings and fills or
 * hides the optional texts. It then wires the buttons, passing the dialog to each click action.
 * None of these functions calls show(), so the caller must show the returned dialog.
 */
package fr.lantabex.pulsar.ui.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.R
import fr.lantabex.pulsar.ui.databinding.SimpleModalDialogAntagonistBinding
import fr.lantabex.pulsar.ui.databinding.SimpleModalDialogChoicesBinding
import fr.lantabex.pulsar.ui.databinding.SimpleModalDialogMajorMinorBinding
import fr.lantabex.pulsar.ui.databinding.SimpleModalDialogSingleBinding

/**
 * Many views share similarities.
 * Some are structured the same way with minor changes or additions.
 *
 * These functions provide a modal that is generic enough to fit the needs
 * while keeping things simple.
 *
 */


/* Basic Dialog (custom view) */

fun simpleModalDialog(
    context: Context,
    view: View,
    isCancelable: Boolean = true,
    onCancel: () -> Unit = {},
): BottomSheetDialog {
    // The caller's view is used as is: no ids are looked up and no texts or buttons are filled in,
    // unlike the layouts that go through createDialogShell.
    val dialog = BottomSheetDialog(context)
    dialog.setContentView(view)
    dialog.setCancelable(isCancelable)
    // Android calls the cancel listener only on a cancel (back press, outside touch or cancel()),
    // not on a plain dismiss(), so onCancel does not run when a button dismisses the dialog.
    dialog.setOnCancelListener {
        onCancel()
    }
    return dialog
}

/* Antagonist Dialog */

fun simpleModalDialog(
    context: Context,
    @StringRes title: Int?,
    @StringRes description: Int? = null,
    dialogButtons: DialogButtons.Antagonist,
    isCancelable: Boolean = true,
    onCancel: () -> Unit = {},
): BottomSheetDialog {
    // A null resource id becomes a null text, which createDialogShell later hides; a non-null id
    // must exist, or getString throws Resources.NotFoundException.
    return simpleModalDialog(
        context,
        title = title?.let { context.getString(it) },
        description = description?.let { context.getString(it) },
        dialogButtons = dialogButtons,
        isCancelable = isCancelable,
        onCancel = onCancel
    )
}

fun simpleModalDialog(
    context: Context,
    title: CharSequence?,
    description: CharSequence? = null,
    dialogButtons: DialogButtons.Antagonist,
    isCancelable: Boolean = true,
    onCancel: () -> Unit = {},
): BottomSheetDialog {
    // The binding is inflated without a parent, so the layout's root params only take effect once
    // setContentView places it in the sheet.
    val binding = SimpleModalDialogAntagonistBinding.inflate(LayoutInflater.from(context))
    val dialog = createDialogShell(
        context,
        binding.root,
        title,
        description,
        isCancelable = isCancelable,
        onCancel = onCancel
    )

    // secondButton takes the left title and action and thirdButton the right ones; each action
    // receives the dialog and decides itself whether to dismiss it.
    binding.secondButton.text = dialogButtons.leftTitle
    binding.secondButton.setOnClickListener { dialogButtons.leftAction(dialog) }

    binding.thirdButton.text = dialogButtons.rightTitle
    binding.thirdButton.setOnClickListener { dialogButtons.rightAction(dialog) }

    // This visibility follows dialogButtons.isCancelable, not the isCancelable parameter that
    // governs back-press and outside-touch cancelling; its click calls dismiss(), so onCancel is
    // not invoked.
    binding.firstButton.isVisible = dialogButtons.isCancelable
    binding.firstButton.setText(R.string.b)
    binding.firstButton.setOnClickListener { dialog.dismiss() }

    return dialog
}

/* Choices Dialog */

fun simpleModalDialog(
    context: Context,
    @StringRes title: Int?,
    @StringRes description: Int? = null,
    dialogButtons: DialogButtons.Choices,
    isCancelable: Boolean = true,
    onCancel: () -> Unit = {},
): BottomSheetDialog {
    // Same id-to-text resolution as the other @StringRes overloads, then delegation to the Choices
    // layout.
    return simpleModalDialog(
        context,
        title = title?.let { context.getString(it) },
        description = description?.let { context.getString(it) },
        dialogButtons = dialogButtons,
        isCancelable = isCancelable,
        onCancel = onCancel
    )
}

fun simpleModalDialog(
    context: Context,
    title: CharSequence?,
    description: CharSequence? = null,
    dialogButtons: DialogButtons.Choices,
    isCancelable: Boolean = true,
    onCancel: () -> Unit = {},
): BottomSheetDialog {
    val binding = SimpleModalDialogChoicesBinding.inflate(LayoutInflater.from(context))
    val dialog = createDialogShell(
        context,
        binding.root,
        title,
        description,
        isCancelable = isCancelable,
        onCancel = onCancel
    )

    binding.secondButton.text = dialogButtons.topTitle
    // Icons are optional: a null topIcon assigns a null icon, which leaves the button without one.
    binding.secondButton.icon = dialogButtons.topIcon?.let { context.loadDrawable(it) }
    binding.secondButton.setOnClickListener { dialogButtons.topAction(dialog) }

    // firstButton holds the bottom choice, with the same optional-icon handling as the top one.
    binding.firstButton.text = dialogButtons.bottomTitle
    binding.firstButton.icon = dialogButtons.bottomIcon?.let { context.loadDrawable(it) }
    binding.firstButton.setOnClickListener { dialogButtons.bottomAction(dialog) }

    return dialog
}

/* MajorMinor Dialog */

fun simpleModalDialog(
    context: Context,
    @StringRes title: Int?,
    @StringRes description: Int? = null,
    dialogButtons: DialogButtons.MajorMinor,
    isCancelable: Boolean = true,
    onCancel: () -> Unit = {},
): BottomSheetDialog {
    return simpleModalDialog(
        context,
        title = title?.let { context.getString(it) },
        description = description?.let { context.getString(it) },
        dialogButtons = dialogButtons,
        isCancelable = isCancelable,
        onCancel = onCancel
    )
}

fun simpleModalDialog(
    context: Context,
    title: CharSequence?,
    description: CharSequence? = null,
    dialogButtons: DialogButtons.MajorMinor,
    isCancelable: Boolean = true,
    onCancel: () -> Unit = {},
): BottomSheetDialog {
    val binding = SimpleModalDialogMajorMinorBinding.inflate(LayoutInflater.from(context))
    val dialog = createDialogShell(
        context,
        binding.root,
        title,
        description,
        isCancelable = isCancelable,
        onCancel = onCancel
    )

    // Both buttons are always set and clickable here; this layout has no separate dismiss-only
    // button.
    binding.majorButton.text = dialogButtons.majorTitle
    binding.majorButton.setOnClickListener { dialogButtons.majorAction(dialog) }

    binding.minorButton.text = dialogButtons.minorTitle
    binding.minorButton.setOnClickListener { dialogButtons.minorAction(dialog) }

    return dialog
}

/**
 * Null factories give null texts; non-null ones are resolved against this context before
 * delegating to the CharSequence MajorMinor overload.
 */
fun simpleModalDialog(
    context: Context,
    title: StringFactory?,
    description: StringFactory? = null,
    dialogButtons: DialogButtons.MajorMinor,
    isCancelable: Boolean = true,
    onCancel: () -> Unit = {},
): BottomSheetDialog {
    return simpleModalDialog(
        context,
        title = title?.resolveString(context),
        description = description?.resolveString(context),
        dialogButtons = dialogButtons,
        isCancelable = isCancelable,
        onCancel = onCancel
    )
}

/* Single Dialog */

fun simpleModalDialog(
    context: Context,
    @StringRes title: Int?,
    @StringRes description: Int? = null,
    @StringRes action: Int,
    isCancelable: Boolean = true,
    onCancel: () -> Unit = {},
): BottomSheetDialog {
    // All three strings are resolved eagerly, so an invalid id fails here before anything is
    // inflated; action is required and is the only input to the DialogButtons.Single that is
    // built.
    val titleStr = title?.let { context.getString(it) }
    val descriptionStr = description?.let { context.getString(it) }
    val actionStr = context.getString(action)

    return simpleModalDialog(
        context,
        title = titleStr,
        description = descriptionStr,
        dialogButtons = DialogButtons.Single(actionStr),
        isCancelable = isCancelable,
        onCancel = onCancel
    )
}

/**
 * The title is non-null here but still passes to a nullable parameter; the default buttons
 * argument is evaluated on each call from the context parameter.
 */
fun simpleModalDialog(
    context: Context,
    title: StringFactory,
    description: StringFactory? = null,
    dialogButtons: DialogButtons.Single = DialogButtons.Single(context.getString(R.string.c)),
    isCancelable: Boolean = true,
    onCancel: () -> Unit = {},
): BottomSheetDialog {
    return simpleModalDialog(
        context,
        title.resolveString(context),
        description?.resolveString(context),
        dialogButtons = dialogButtons,
        isCancelable = isCancelable,
        onCancel = onCancel
    )
}

/**
 * This is the only overload that passes additionalDescription on; every other Single overload
 * leaves that text null, so its view stays hidden.
 */
fun simpleModalDialog(
    context: Context,
    title: CharSequence?,
    description: CharSequence? = null,
    additionalDescription: CharSequence? = null,
    dialogButtons: DialogButtons.Single = DialogButtons.Single(context.getString(R.string.c)),
    isCancelable: Boolean = true,
    onCancel: () -> Unit = {},
): BottomSheetDialog {
    val binding = SimpleModalDialogSingleBinding.inflate(LayoutInflater.from(context))
    // The arguments are positional and must follow createDialogShell's parameter order, since
    // additionalDescription sits between description and isCancelable.
    val dialog = createDialogShell(
        context,
        binding.root,
        title,
        description,
        additionalDescription,
        isCancelable,
        onCancel
    )

    binding.button.text = dialogButtons.title
    binding.button.setOnClickListener { dialogButtons.action(dialog) }

    return dialog
}

/**
 * This overload differs from the action-id one only in taking a ready DialogButtons.Single, whose
 * default builds one from R.string.c.
 */
fun simpleModalDialog(
    context: Context,
    @StringRes title: Int?,
    @StringRes description: Int? = null,
    dialogButtons: DialogButtons.Single = DialogButtons.Single(context.getString(R.string.c)),
    isCancelable: Boolean = true,
    onCancel: () -> Unit = {},
): BottomSheetDialog {
    return simpleModalDialog(
        context,
        title = title?.let { context.getString(it) },
        description = description?.let { context.getString(it) },
        dialogButtons = dialogButtons,
        isCancelable = isCancelable,
        onCancel = onCancel,
    )
}


/* Shared bottom sheet: content view, cancel behaviour and optional texts */
private fun createDialogShell(
    context: Context,
    view: View,
    title: CharSequence?,
    description: CharSequence?,
    additionalDescription: CharSequence? = null,
    isCancelable: Boolean,
    onCancel: () -> Unit,
): BottomSheetDialog {
    // Dialog creation and cancel setup match the plain custom-view overload, so the two must be
    // kept in step if that behaviour changes.
    val dialog = BottomSheetDialog(context)
    dialog.setContentView(view)
    dialog.setCancelable(isCancelable)
    dialog.setOnCancelListener { onCancel() }

    // The safe call lets a layout without this id skip the step; a null title both clears the text
    // and hides the view, since isVisible = false sets it to GONE.
    view.findViewById<TextView>(R.id.U)?.apply {
        this.text = title
        isVisible = title != null
    }

    // Same rule for the description: null means hidden, so callers omit a section by passing null
    // rather than an empty string.
    view.findViewById<TextView>(R.id.j)?.apply {
        this.text = description
        isVisible = description != null
    }

    // The third text view is shown only when additionalDescription is non-null, which in practice
    // comes only from the CharSequence Single overload.
    view.findViewById<TextView>(R.id.b)?.apply {
        this.text = additionalDescription
        isVisible = additionalDescription != null
    }

    // The dialog is returned unshown, with its content already set, so buttons wired after this
    // call still capture the same instance.
    return dialog
}
