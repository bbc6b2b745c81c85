/*
 * Binds a success message layout, a ConstraintLayout root with a button, a card, an image, a
 * scroll view and a text view, to typed fields. bind searches for each in a fixed order and throws
 * NullPointerException naming the first id not found. MyRequestsDetailActivityBinding calls bind
 * on its included success message view, so the lookups stay inside that subtree.
 */
package fr.lantabex.pulsar.subscriptionmanagement.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.subscriptionmanagement.R;

public final class MyRequestsDetailSuccessMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textView;

  private MyRequestsDetailSuccessMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull MaterialCardView cardView,
      @NonNull ImageView imageView, @NonNull ScrollView scrollView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.button = button;
    this.cardView = cardView;
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyRequestsDetailSuccessMessageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is updated before every search so the exception reports the failing view; with
    // success_button and card_view found but success_image absent, the message names
    // success_image.
    missingId: {
      id = R.id.success_button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // card_view and content_text are also used as ids by other layouts; searching only under
      // rootView keeps these matches inside this layout when it is bound on an included view.
      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.success_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.success_scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; this runs only after all
      // five children were found.
      return new MyRequestsDetailSuccessMessageBinding((ConstraintLayout) rootView, button, cardView,
          imageView, scrollView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
