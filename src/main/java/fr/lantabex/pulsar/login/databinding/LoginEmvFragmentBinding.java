/*
 * Binds a layout whose root is a NestedScrollView holding three MaterialButtons, a
 * TextInputLayout, a TextInputEditText and a RecyclerView. bind finds six required children by id
 * in the order y, k0, m0, n0, u0, s2, and stores them through the private constructor. The first
 * missing one ends the search with a NullPointerException naming its id. There is no inflate
 * method, so callers pass an already inflated root.
 */
package fr.lantabex.pulsar.login.databinding;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.login.R;

public final class LoginEmvFragmentBinding implements ViewBinding {
  private final NestedScrollView rootView;

  public final MaterialButton firstButton;

  /**
   * editText and inputLayout are found by separate lookups on their own ids; bind does not check
   * how the two views are nested.
   */
  public final TextInputEditText editText;

  public final TextInputLayout inputLayout;

  public final RecyclerView recyclerView;

  public final MaterialButton secondButton;

  public final MaterialButton thirdButton;

  private LoginEmvFragmentBinding(NestedScrollView rootView, MaterialButton firstButton,
      TextInputEditText editText, TextInputLayout inputLayout, RecyclerView recyclerView,
      MaterialButton secondButton, MaterialButton thirdButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.editText = editText;
    this.inputLayout = inputLayout;
    this.recyclerView = recyclerView;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }

  /**
   * Declared as NestedScrollView so callers get the concrete root type without casting.
   */
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static LoginEmvFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.y;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.k0;
      TextInputEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.m0;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.n0;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.u0;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.s2;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      // rootView must be a NestedScrollView. The cast runs only after all six children were found,
      // so a wrong root type throws ClassCastException instead of the missing-view error.
      return new LoginEmvFragmentBinding((NestedScrollView) rootView, firstButton, editText,
          inputLayout, recyclerView, secondButton, thirdButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
