/*
 * Binds the multi-choice dialog layout: a ConstraintLayout root holding three MaterialButtons, a
 * MaterialCardView, a RecyclerView and a TextView. Both inflate overloads end in the
 * three-argument form, which inflates selection_multi_modal_dialog and passes its root to bind.
 * bind searches for the six children in a fixed order and stops at the first one absent. In that
 * case it throws a NullPointerException with that id's resource name; otherwise it returns a
 * binding that holds all six.
 */
package fr.lantabex.pulsar.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.ui.R;

public final class SelectionMultiModalDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final TextView text;

  /**
   * Parameters come in lookup order (two buttons, card, recycler, third button, text), while
   * fields are declared in another order; each field is assigned by name, so the two orders do not
   * need to match.
   */
  private SelectionMultiModalDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull MaterialCardView card, @NonNull RecyclerView recycler,
      @NonNull MaterialButton thirdButton, @NonNull TextView text) {
    this.rootView = rootView;
    this.card = card;
    this.recycler = recycler;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionMultiModalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form passes no parent and false, so the dialog root is created detached and
    // without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionMultiModalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself; attaching is then done by
    // addView so that bind never receives the parent instead.
    View root = inflater.inflate(R.layout.selection_multi_modal_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionMultiModalDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // The three buttons use multi_-prefixed ids, while card, recycler and text use plain ids;
      // each field is filled from the id found here, not from its name.
      id = R.id.multi_first_button;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.multi_second_button;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // Card and recycler are searched between the second and third buttons, so if both the card
      // and the third button are missing, card is reported.
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.multi_third_button;
      MaterialButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      // text is searched last, so it is reported only when all five earlier children were found.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Arguments go positionally into the constructor's parameter order; reordering the buttons
      // here would bind them to the wrong fields without a compile error.
      return new SelectionMultiModalDialogBinding((ConstraintLayout) rootView, firstButton,
          secondButton, card, recycler, thirdButton, text);
    }
    // Only a break reaches this line, and id then holds exactly the id of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
