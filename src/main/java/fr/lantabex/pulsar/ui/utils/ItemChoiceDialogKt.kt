package fr.lantabex.pulsar.ui.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * A dialog listing [items] as single choices, [selectedIndex] checked (-1 for none). Picking an item
 * calls [onItemSelected] with its index, then closes the dialog. The caller shows it.
 */
fun showDialogItemChoice(
    context: Context,
    items: List<String>,
    selectedIndex: Int = -1,
    onItemSelected: (Int) -> Unit
): AlertDialog = AlertDialog.Builder(context)
    .setSingleChoiceItems(items.toTypedArray(), selectedIndex) { dialog, which ->
        onItemSelected(which)
        dialog.dismiss()
    }
    .create()
