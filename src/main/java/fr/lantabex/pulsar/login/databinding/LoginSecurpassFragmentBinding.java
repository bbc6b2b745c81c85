/*
 * Turns an already inflated view tree, whose root must be a ScrollView, into one object holding
 * typed references to its children. The static bind method searches the tree for each child id in
 * turn. Only when every lookup succeeds does it hand the results to the private constructor.
 * Callers then keep the binding and read its public final fields or getRoot. bind is the only way
 * to build one, so the caller inflates the layout first and passes its root.
 */
package fr.lantabex.pulsar.login.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.login.R;
import fr.lantabex.pulsar.ui.widget.NumberedTextView;

/**
 * Holds the views of the Securpass login layout, found once by bind. All eighteen children are
 * required, so a binding never exists with a view missing.
 */
public final class LoginSecurpassFragmentBinding implements ViewBinding {
  /**
   * The view that bind received, kept only so getRoot can return it; no public field refers to it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Looked up first, under R.id.v0; if it is absent, bind throws before any other child is
   * searched.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final MaterialButton openCustomTabLoginSecurpassButton;

  @NonNull
  public final TextView registerInSecurpassTextView;

  @NonNull
  public final NumberedTextView step1NumberedTextView;

  @NonNull
  public final ImageView step2ImageView;

  @NonNull
  public final TextView step2TextView;

  @NonNull
  public final NumberedTextView step3NumberedTextView;

  @NonNull
  public final NumberedTextView step4NumberedTextView;

  @NonNull
  public final TextView step5TextView;

  @NonNull
  public final MaterialButton step5VerifyButton;

  @NonNull
  public final TextView step6TextView;

  /**
   * Looked up under R.id.o2, the last id of the nested chain in bind.
   */
  @NonNull
  public final Group step6VerifyGroup;

  /**
   * This field and the five after it are checked in bind by separate throw-on-null blocks rather
   * than by the nested chain used for the twelve fields above. Either way, a null lookup ends bind
   * with the same exception text.
   */
  @NonNull
  public final NumberedTextView firstNumberedTextView;

  @NonNull
  public final NumberedTextView secondNumberedTextView;

  @NonNull
  public final Group fallbackGroup;

  @NonNull
  public final Group transferGroup;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialButton secondButton;

  /**
   * Only bind calls this, and only after every lookup returned a view. The constructor stores the
   * references without checking them, so the non-null promise on each field rests entirely on
   * bind.
   */
  private LoginSecurpassFragmentBinding(@NonNull ScrollView rootView, @NonNull Group group,
      @NonNull MaterialButton openCustomTabLoginSecurpassButton,
      @NonNull TextView registerInSecurpassTextView,
      @NonNull NumberedTextView step1NumberedTextView, @NonNull ImageView step2ImageView,
      @NonNull TextView step2TextView, @NonNull NumberedTextView step3NumberedTextView,
      @NonNull NumberedTextView step4NumberedTextView, @NonNull TextView step5TextView,
      @NonNull MaterialButton step5VerifyButton, @NonNull TextView step6TextView,
      @NonNull Group step6VerifyGroup, @NonNull NumberedTextView firstNumberedTextView, @NonNull NumberedTextView secondNumberedTextView, @NonNull Group fallbackGroup, @NonNull Group transferGroup, @NonNull MaterialButton button, @NonNull MaterialButton secondButton) {
    this.rootView = rootView;
    this.group = group;
    this.openCustomTabLoginSecurpassButton = openCustomTabLoginSecurpassButton;
    this.registerInSecurpassTextView = registerInSecurpassTextView;
    this.step1NumberedTextView = step1NumberedTextView;
    this.step2ImageView = step2ImageView;
    this.step2TextView = step2TextView;
    this.step3NumberedTextView = step3NumberedTextView;
    this.step4NumberedTextView = step4NumberedTextView;
    this.step5TextView = step5TextView;
    this.step5VerifyButton = step5VerifyButton;
    this.step6TextView = step6TextView;
    this.step6VerifyGroup = step6VerifyGroup;
    this.firstNumberedTextView = firstNumberedTextView;
    this.secondNumberedTextView = secondNumberedTextView;
    this.fallbackGroup = fallbackGroup;
    this.transferGroup = transferGroup;
    this.button = button;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the root passed to bind, already typed as ScrollView, so callers need no cast.
    return this.rootView;
  }

  /**
   * Looks up the eighteen children in field order and stops at the first one that is missing.
   */
  @NonNull
  public static LoginSecurpassFragmentBinding bind(@NonNull View view) {
    // id is reassigned just before each lookup so that, when a lookup returns null, it still holds
    // the id that failed; the shared throw at the end of the method reads it to build the message.
    int id;
    id = R.id.v0;
    // ViewBindings.findChildViewById searches the views beneath view, not view itself, and returns
    // null when nothing matches. A null skips every remaining if and falls to the throw after the
    // chain. A match of the wrong type throws ClassCastException at this assignment instead.
    Group group = ViewBindings.findChildViewById(view, id);
    if (group != null) {
      id = R.id.w0;
      MaterialButton openCustomTabLoginSecurpassButton = ViewBindings.findChildViewById(view, id);
      if (openCustomTabLoginSecurpassButton != null) {
        id = R.id.V0;
        TextView registerInSecurpassTextView = ViewBindings.findChildViewById(view, id);
        if (registerInSecurpassTextView != null) {
          id = R.id.W0;
          NumberedTextView step1NumberedTextView = ViewBindings.findChildViewById(view, id);
          if (step1NumberedTextView != null) {
            id = R.id.X0;
            ImageView step2ImageView = ViewBindings.findChildViewById(view, id);
            if (step2ImageView != null) {
              id = R.id.Y0;
              TextView step2TextView = ViewBindings.findChildViewById(view, id);
              if (step2TextView != null) {
                id = R.id.Z0;
                NumberedTextView step3NumberedTextView = ViewBindings.findChildViewById(view, id);
                if (step3NumberedTextView != null) {
                  id = R.id.a1;
                  NumberedTextView step4NumberedTextView = ViewBindings.findChildViewById(view, id);
                  if (step4NumberedTextView != null) {
                    id = R.id.b1;
                    TextView step5TextView = ViewBindings.findChildViewById(view, id);
                    if (step5TextView != null) {
                      id = R.id.c1;
                      MaterialButton step5VerifyButton = ViewBindings.findChildViewById(view, id);
                      if (step5VerifyButton != null) {
                        id = R.id.d1;
                        TextView step6TextView = ViewBindings.findChildViewById(view, id);
                        if (step6TextView != null) {
                          id = R.id.o2;
                          Group step6VerifyGroup = ViewBindings.findChildViewById(view, id);
                          if (step6VerifyGroup != null) {
                            // From here the checks stop nesting: each of the remaining six lookups
                            // throws on the spot, so the shared throw at the end of bind is
                            // reached only by a failure among the first twelve.
                            id = R.id.first_numbered_text_view;
                            NumberedTextView firstNumberedTextView = ViewBindings.findChildViewById(view, id);
                            if (firstNumberedTextView == null) {
                              // getResourceName turns the numeric id into its full resource name
                              // for the message; it is called only on the failure path, so a
                              // successful bind never touches resources.
                              String missingView = view.getResources().getResourceName(id);
                              throw new NullPointerException("Missing required view with ID: ".concat(missingView));
                            }
                            id = R.id.second_numbered_text_view;
                            NumberedTextView secondNumberedTextView = ViewBindings.findChildViewById(view, id);
                            if (secondNumberedTextView == null) {
                              String missingView = view.getResources().getResourceName(id);
                              throw new NullPointerException("Missing required view with ID: ".concat(missingView));
                            }
                            id = R.id.fallback_group;
                            Group fallbackGroup = ViewBindings.findChildViewById(view, id);
                            if (fallbackGroup == null) {
                              String missingView = view.getResources().getResourceName(id);
                              throw new NullPointerException("Missing required view with ID: ".concat(missingView));
                            }
                            id = R.id.transfer_group;
                            Group transferGroup = ViewBindings.findChildViewById(view, id);
                            if (transferGroup == null) {
                              String missingView = view.getResources().getResourceName(id);
                              throw new NullPointerException("Missing required view with ID: ".concat(missingView));
                            }
                            id = R.id.button;
                            MaterialButton button = ViewBindings.findChildViewById(view, id);
                            if (button == null) {
                              String missingView = view.getResources().getResourceName(id);
                              throw new NullPointerException("Missing required view with ID: ".concat(missingView));
                            }
                            id = R.id.second_button;
                            MaterialButton secondButton = ViewBindings.findChildViewById(view, id);
                            if (secondButton == null) {
                              String missingView = view.getResources().getResourceName(id);
                              throw new NullPointerException("Missing required view with ID: ".concat(missingView));
                            }
                            // The cast to ScrollView is unchecked and comes after all eighteen
                            // lookups succeeded, so a root of another type fails here with
                            // ClassCastException rather than with a missing-view message.
                            return new LoginSecurpassFragmentBinding((ScrollView) view, group,
                                openCustomTabLoginSecurpassButton, registerInSecurpassTextView,
                                step1NumberedTextView, step2ImageView, step2TextView,
                                step3NumberedTextView, step4NumberedTextView, step5TextView,
                                step5VerifyButton, step6TextView, step6VerifyGroup, firstNumberedTextView, secondNumberedTextView, fallbackGroup, transferGroup, button, secondButton);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if the view with R.id.W0 is absent, the fourth lookup returns null, id still equals
    // R.id.W0, the message names it, and X0 through o2 and the six later ids are never searched.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
