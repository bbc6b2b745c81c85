/*
 * Binds a layout with a ConstraintLayout root that holds nine required children: three buttons, a
 * warning card, an image, two texts, a scroll view and a toolbar. bind looks them up in a fixed
 * nested order and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find. bind is the only factory, so the
 * caller supplies an already inflated tree.
 */
package fr.lantabex.pulsar.login.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.login.R;

public final class OnBoardingBiometryFragmentBinding implements ViewBinding {
  /**
   * The view passed to bind, returned by getRoot; it is not one of the nine searched children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton removeWarningButton;

  @NonNull
  public final MaterialCardView warningLayout;

  @NonNull
  public final ImageView warningLogoImageView;

  @NonNull
  public final TextView warningTextView;

  @NonNull
  public final MaterialButton disableScreenLockWarningButton;

  @NonNull
  public final ScrollView onBoardingBiometryContainer;

  @NonNull
  public final TextView onBoardingBiometryDescription;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Called only from bind once all nine lookups succeeded, so every field is non-null from
   * construction on.
   */
  private OnBoardingBiometryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton nextButton, @NonNull MaterialButton removeWarningButton,
      @NonNull MaterialCardView warningLayout, @NonNull ImageView warningLogoImageView,
      @NonNull TextView warningTextView, @NonNull MaterialButton disableScreenLockWarningButton,
      @NonNull ScrollView onBoardingBiometryContainer,
      @NonNull TextView onBoardingBiometryDescription, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.removeWarningButton = removeWarningButton;
    this.warningLayout = warningLayout;
    this.warningLogoImageView = warningLogoImageView;
    this.warningTextView = warningTextView;
    this.disableScreenLockWarningButton = disableScreenLockWarningButton;
    this.onBoardingBiometryContainer = onBoardingBiometryContainer;
    this.onBoardingBiometryDescription = onBoardingBiometryDescription;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static OnBoardingBiometryFragmentBinding bind(@NonNull View view) {
    int id;
    // Lookups go R.id.k, l, m, n, o, p, q, s and then k2. id is updated before each one, so the
    // throw after the chain reports the one that returned null.
    id = R.id.k;
    // If the view with this id exists but is not a MaterialButton, the assignment throws
    // ClassCastException instead of the missing-view error.
    MaterialButton nextButton = ViewBindings.findChildViewById(view, id);
    if (nextButton != null) {
      id = R.id.l;
      MaterialButton removeWarningButton = ViewBindings.findChildViewById(view, id);
      if (removeWarningButton != null) {
        id = R.id.m;
        MaterialCardView warningLayout = ViewBindings.findChildViewById(view, id);
        if (warningLayout != null) {
          id = R.id.n;
          ImageView warningLogoImageView = ViewBindings.findChildViewById(view, id);
          if (warningLogoImageView != null) {
            id = R.id.o;
            TextView warningTextView = ViewBindings.findChildViewById(view, id);
            if (warningTextView != null) {
              id = R.id.p;
              MaterialButton disableScreenLockWarningButton = ViewBindings.findChildViewById(view, id);
              if (disableScreenLockWarningButton != null) {
                id = R.id.q;
                ScrollView onBoardingBiometryContainer = ViewBindings.findChildViewById(view, id);
                if (onBoardingBiometryContainer != null) {
                  id = R.id.s;
                  TextView onBoardingBiometryDescription = ViewBindings.findChildViewById(view, id);
                  if (onBoardingBiometryDescription != null) {
                    id = R.id.k2;
                    MaterialToolbar toolbar = ViewBindings.findChildViewById(view, id);
                    if (toolbar != null) {
                      // The root cast is unchecked and comes after all lookups, so a root that is
                      // not a ConstraintLayout passes every lookup and then fails here.
                      return new OnBoardingBiometryFragmentBinding((ConstraintLayout) view,
                          nextButton, removeWarningButton, warningLayout, warningLogoImageView,
                          warningTextView, disableScreenLockWarningButton, onBoardingBiometryContainer,
                          onBoardingBiometryDescription, toolbar);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: if R.id.p is absent, the chain exits after six lookups with id equal to R.id.p, and
    // R.id.q, s and k2 are never searched.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
