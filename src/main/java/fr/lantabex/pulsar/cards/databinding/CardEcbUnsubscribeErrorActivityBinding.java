/*
 * Binds the R.layout.r screen, shown when unsubscribing from an ECB fails, to typed fields.
 * inflate builds the view tree and passes it to bind, or bind is called directly on an existing
 * tree. bind finds eight children in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. The result holds final references to the root, the app bar, the
 * toolbar, the two buttons with their LinearLayout container, a card, a scroll view and a message
 * label.
 */
package fr.lantabex.pulsar.cards.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.cards.R;

public final class CardEcbUnsubscribeErrorActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Despite its name, this field holds an AppBarLayout, found under the same R.id.i used for
   * appBar in the other bindings here.
   */
  @NonNull
  public final AppBarLayout errorCard;

  /**
   * A LinearLayout under R.id.Q6; firstButton and secondButton come from R.id.O6 and R.id.P6, and
   * nothing in bind checks whether they sit inside it.
   */
  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final MaterialCardView unsubscribeErrorDock;

  @NonNull
  public final ScrollView unsubscribeErrorScrollContent;

  @NonNull
  public final TextView messageLabel;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * The parameters follow bind's lookup order: app bar, toolbar, buttons, container, card, scroll
   * view, label.
   */
  private CardEcbUnsubscribeErrorActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout errorCard, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull LinearLayout buttonContainer, @NonNull MaterialCardView unsubscribeErrorDock,
      @NonNull ScrollView unsubscribeErrorScrollContent, @NonNull TextView messageLabel) {
    this.rootView = rootView;
    this.errorCard = errorCard;
    this.toolbar = toolbar;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.buttonContainer = buttonContainer;
    this.unsubscribeErrorDock = unsubscribeErrorDock;
    this.unsubscribeErrorScrollContent = unsubscribeErrorScrollContent;
    this.messageLabel = messageLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardEcbUnsubscribeErrorActivityBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // Lookups go in the order of the ids from R.id.i through R.id.T6, and the first null result
      // skips the rest.
      id = R.id.i;
      AppBarLayout errorCard = ViewBindings.findChildViewById(view, id);
      if (errorCard == null) {
        break missingId;
      }

      id = R.id.K6;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.O6;
      MaterialButton firstButton = ViewBindings.findChildViewById(view, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.P6;
      MaterialButton secondButton = ViewBindings.findChildViewById(view, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.Q6;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(view, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.R6;
      MaterialCardView unsubscribeErrorDock = ViewBindings.findChildViewById(view, id);
      if (unsubscribeErrorDock == null) {
        break missingId;
      }

      id = R.id.S6;
      ScrollView unsubscribeErrorScrollContent = ViewBindings.findChildViewById(view, id);
      if (unsubscribeErrorScrollContent == null) {
        break missingId;
      }

      id = R.id.T6;
      TextView messageLabel = ViewBindings.findChildViewById(view, id);
      if (messageLabel == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout at the top of the layout, or ClassCastException is
      // thrown here.
      return new CardEcbUnsubscribeErrorActivityBinding((ConstraintLayout) view, errorCard, toolbar,
          firstButton, secondButton, buttonContainer, unsubscribeErrorDock, unsubscribeErrorScrollContent, messageLabel);
    }
    // Turns the failing int id into its resource name for the exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardEcbUnsubscribeErrorActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardEcbUnsubscribeErrorActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the inflated root, not the parent, which bind
    // needs.
    View root = inflater.inflate(R.layout.r, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
