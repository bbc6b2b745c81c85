/*
 * Binds the layout R.layout.X, whose root is a LinearLayout holding one required TextView. inflate
 * builds the tree and passes it to bind. bind finds the TextView by id and reuses the root as
 * content. If the TextView is absent, bind throws a NullPointerException naming the id.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.transfer.R;

public final class TransferPtopContactPhoneNumberChoiceModalDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  /**
   * Same object as rootView; bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout content;

  private TransferPtopContactPhoneNumberChoiceModalDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textView, @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.textView = textView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferPtopContactPhoneNumberChoiceModalDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferPtopContactPhoneNumberChoiceModalDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout root, not parent, reaches bind. A true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.X, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferPtopContactPhoneNumberChoiceModalDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // u0 is the only lookup, so it is the only id the error path can report.
      id = R.id.u0;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException before any
      // binding exists.
      LinearLayout content = (LinearLayout) rootView;

      return new TransferPtopContactPhoneNumberChoiceModalDialogBinding((LinearLayout) rootView,
          textView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
