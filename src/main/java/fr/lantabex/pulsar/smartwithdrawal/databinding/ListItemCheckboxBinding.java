/*
 * Holds a CheckBox as the root view of a list item and hands it out through getRoot.
 */
package fr.lantabex.pulsar.smartwithdrawal.databinding;

import android.widget.CheckBox;

import androidx.viewbinding.ViewBinding;

/** List item checkbox binding. */
public final class ListItemCheckboxBinding implements ViewBinding {
    private CheckBox rootLayout;

    @Override
    public CheckBox getRoot() {
        return rootLayout;
    }
}
