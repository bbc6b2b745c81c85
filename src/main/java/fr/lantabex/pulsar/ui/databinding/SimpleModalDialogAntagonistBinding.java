/*
 * Binds a dialog layout with three MaterialButtons and two TextViews under a ConstraintLayout
 * root. The one-argument inflate delegates to the three-argument form, which inflates
 * simple_modal_dialog_antagonist and passes its root to bind. bind finds the five children by id,
 * one after another, and throws a NullPointerException naming the first that is absent. When all
 * are found, it casts the root and returns the filled binding.
 */
package fr.lantabex.pulsar.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.ui.R;

public final class SimpleModalDialogAntagonistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final TextView text;

  @NonNull
  public final MaterialButton thirdButton;

  /**
   * Parameter order (first button, footer text, second button, third button, text) follows the
   * lookup order in bind; fields are assigned by name, so their declaration order does not matter.
   */
  private SimpleModalDialogAntagonistBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton firstButton, @NonNull TextView footerText,
      @NonNull MaterialButton secondButton, @NonNull MaterialButton thirdButton,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.footerText = footerText;
    this.secondButton = secondButton;
    this.text = text;
    this.thirdButton = thirdButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleModalDialogAntagonistBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, producing a detached root that has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleModalDialogAntagonistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by addView afterwards, so inflate returns the
    // layout root for bind in both cases.
    View root = inflater.inflate(R.layout.simple_modal_dialog_antagonist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleModalDialogAntagonistBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookup order is first button, footer_text, second button, third button, text; if the
      // footer and the third button are both absent, footer_text is the one named.
      id = R.id.antagonist_first_button;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.antagonist_second_button;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The buttons use antagonist_-prefixed ids, while the two TextViews use the plain ids
      // footer_text and text.
      id = R.id.antagonist_third_button;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Arguments are matched by position: thirdButton comes before text, as the constructor
      // declares them.
      return new SimpleModalDialogAntagonistBinding((ConstraintLayout) rootView, firstButton,
          footerText, secondButton, thirdButton, text);
    }
    // id keeps the value of the last lookup that was tried, which after a break is the one that
    // came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
