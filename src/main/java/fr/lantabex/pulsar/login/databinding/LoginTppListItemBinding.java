/*
 * Binds a one-child list item layout whose root is a MaterialCardView, exposing the card through
 * getRoot and its single TextView as tppName.
 */
package fr.lantabex.pulsar.login.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.login.R;

public final class LoginTppListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView tppName;

  private LoginTppListItemBinding(@NonNull MaterialCardView rootView, @NonNull TextView tppName) {
    this.rootView = rootView;
    this.tppName = tppName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return this.rootView;
  }

  @NonNull
  public static LoginTppListItemBinding bind(@NonNull View view) {
    int id;
    id = R.id.i2;
    TextView tppName = ViewBindings.findChildViewById(view, id);
    // With only one child there is no nested chain: an absent R.id.i2 throws here, and the root is
    // never cast.
    if (tppName == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast happens last, so a root of the wrong type shows up as ClassCastException only
    // after the text view was found.
    return new LoginTppListItemBinding((MaterialCardView) view, tppName);
  }
}
