/*
 * Binds a layout whose root is a ScrollView holding two MaterialButtons, an ImageView and three
 * TextViews. bind looks up six required children by id, in the order k, l, n, o, r, s, and stores
 * them in public final fields through the private constructor. The first missing id ends the
 * lookups with a NullPointerException naming it. No inflate method exists, so callers pass an
 * already inflated root.
 */
package fr.lantabex.pulsar.login.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.login.R;

public final class LoginBiometryResetFragmentBinding implements ViewBinding {
  private final ScrollView rootView;

  public final MaterialButton firstButton;

  public final MaterialButton secondButton;

  public final ImageView imageView;

  public final TextView firstTextView;

  public final TextView secondTextView;

  public final TextView thirdTextView;

  private LoginBiometryResetFragmentBinding(ScrollView rootView, MaterialButton firstButton,
      MaterialButton secondButton, ImageView imageView, TextView firstTextView,
      TextView secondTextView, TextView thirdTextView) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.imageView = imageView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  /**
   * Returns the ScrollView type rather than View, so callers can use scroll methods without
   * casting.
   */
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static LoginBiometryResetFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.k;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.l;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.n;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.o;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.r;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.s;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // rootView must be a ScrollView. Any other root type throws ClassCastException here, after
      // all six children were found.
      return new LoginBiometryResetFragmentBinding((ScrollView) rootView, firstButton,
          secondButton, imageView, firstTextView, secondTextView, thirdTextView);
    }
    // Only reached by a break, with id naming the failed lookup. For example, it is R.id.o if k, l
    // and n were found and o was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
