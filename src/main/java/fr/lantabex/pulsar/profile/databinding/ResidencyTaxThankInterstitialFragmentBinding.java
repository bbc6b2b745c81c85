/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes ten of its descendant
 * views as typed final fields. The static bind method is the only way to get an instance. It looks
 * up each view by id under the root in a fixed order. If all are found, it hands them to the
 * private constructor; at the first id with no match, it throws a NullPointerException naming that
 * id. Callers inflate the layout elsewhere, pass its root to bind, then reach the views through
 * the fields and getRoot.
 */
package fr.lantabex.pulsar.profile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.profile.R;

public final class ResidencyTaxThankInterstitialFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only way to build an instance. It stores the references it receives,
   * each of which bind has already checked for null.
   */
  private ResidencyTaxThankInterstitialFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull AppBarLayout appBar,
      @NonNull MaterialCardView dock, @NonNull ImageView imageView,
      @NonNull TextView title, @NonNull TextView body,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
      @NonNull ScrollView scrollView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.button = button;
    this.appBar = appBar;
    this.dock = dock;
    this.imageView = imageView;
    this.title = title;
    this.body = body;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object bind was given, typed as ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ResidencyTaxThankInterstitialFragmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each lookup below runs only if every earlier one succeeded. The first null result jumps past
    // the return to the error code after the block.
    missingId: {
      id = R.id.d;
      // findChildViewById searches the root's descendants, and its generic result is cast to the
      // declared type. A view under this id of another class therefore fails with
      // ClassCastException, not with the missing-view error.
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.f;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.w;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.P;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.U;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.b0;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.c0;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.d0;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      id = R.id.v0;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.H0;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root itself is cast here, so a root that is not a ConstraintLayout throws
      // ClassCastException even when all ten children were found.
      return new ResidencyTaxThankInterstitialFragmentBinding((ConstraintLayout) rootView, button,
          appBar, dock, imageView, title, body, thirdTextView,
          fourthTextView, scrollView, toolbar);
    }
    // Example: if every lookup through R.id.v0 succeeds but R.id.H0 finds nothing, id is still
    // R.id.H0 here, and the message ends with that id's full resource name. getResourceName throws
    // Resources.NotFoundException for an id it cannot resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
