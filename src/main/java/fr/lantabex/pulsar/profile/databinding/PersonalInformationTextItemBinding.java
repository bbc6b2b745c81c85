/*
 * Wraps an inflated text-field row whose root is a TextInputLayout, and exposes that root twice,
 * as rootView through getRoot and as textInputLayout, along with the TextInputEditText found
 * beneath it. Only bind is offered, so callers must inflate the layout themselves and pass its
 * root in.
 */
package fr.lantabex.pulsar.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.profile.R;

public final class PersonalInformationTextItemBinding implements ViewBinding {
  @NonNull
  private final TextInputLayout rootView;

  @NonNull
  public final TextInputEditText text;

  @NonNull
  public final TextInputLayout textInputLayout;

  private PersonalInformationTextItemBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputEditText text, @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.text = text;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInformationTextItemBinding bind(@NonNull View rootView) {
    // id holds the identifier being looked up, so when the break fires it still names R.id.A0 for
    // the message below.
    int id;
    missingId: {
      id = R.id.A0;
      TextInputEditText text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // rootView and textInputLayout end up as the same object; the cast throws ClassCastException
      // if the passed root is another view type, and it runs only after the child lookup has
      // succeeded.
      TextInputLayout textInputLayout = (TextInputLayout) rootView;

      return new PersonalInformationTextItemBinding((TextInputLayout) rootView, text,
          textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
