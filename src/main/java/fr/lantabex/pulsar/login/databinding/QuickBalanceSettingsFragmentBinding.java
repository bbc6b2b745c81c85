/*
 * Binds a fragment layout with a ConstraintLayout root and sixteen required children. They are two
 * SafeSwitch toggles, an app bar and toolbar, a Group, four text views, two dividers, a card, two
 * kinds of progress bar, a RecyclerView and a button. Only bind is offered, so the caller inflates
 * the layout and passes its root in. bind resolves every child in field order. It either builds
 * the holder through the private constructor or throws, naming the first ID it could not find.
 */
package fr.lantabex.pulsar.login.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.login.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.Divider;
import fr.lantabex.pulsar.ui.widget.SafeSwitch;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class QuickBalanceSettingsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SafeSwitch firstSwitch;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * A ConstraintLayout Group is a helper that is not drawn itself; it keeps a list of referenced
   * view IDs, so visibility or elevation set on it applies to all of them at once.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final Divider firstDivider;

  @NonNull
  public final Divider secondDivider;

  @NonNull
  public final MaterialCardView cardView;

  /**
   * Two progress widgets are bound: this ContentLoadingProgressBar and the
   * ToasterLoadingProgressBar further down, each under its own ID.
   */
  @NonNull
  public final ContentLoadingProgressBar contentLoadingProgressBar;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final SafeSwitch secondSwitch;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ToasterLoadingProgressBar toasterLoadingProgressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Takes seventeen parameters, root first, in the same order as the fields. A call that swaps two
   * values of the same type, such as the two dividers or the two switches, still compiles, so the
   * argument order must match the order bind uses.
   */
  private QuickBalanceSettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SafeSwitch firstSwitch, @NonNull AppBarLayout appBarLayout, @NonNull Group group,
      @NonNull TextView firstTextView, @NonNull Divider firstDivider,
      @NonNull Divider secondDivider, @NonNull MaterialCardView cardView,
      @NonNull ContentLoadingProgressBar contentLoadingProgressBar,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
      @NonNull SafeSwitch secondSwitch, @NonNull TextView fourthTextView,
      @NonNull RecyclerView recyclerView, @NonNull MaterialButton button,
      @NonNull ToasterLoadingProgressBar toasterLoadingProgressBar,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.firstSwitch = firstSwitch;
    this.appBarLayout = appBarLayout;
    this.group = group;
    this.firstTextView = firstTextView;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.cardView = cardView;
    this.contentLoadingProgressBar = contentLoadingProgressBar;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.secondSwitch = secondSwitch;
    this.fourthTextView = fourthTextView;
    this.recyclerView = recyclerView;
    this.button = button;
    this.toasterLoadingProgressBar = toasterLoadingProgressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickBalanceSettingsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so at the break id names the view that
    // came back null. A layout lacking both dividers, for example, reports j0, the first of them
    // tried.
    missingId: {
      id = R.id.g;
      SafeSwitch firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.i;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.c0;
      // The Group is found like any other child because it is a real entry in the view hierarchy
      // with its own ID.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.g0;
      TextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.j0;
      Divider firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.k0;
      Divider secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.l0;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.P0;
      ContentLoadingProgressBar contentLoadingProgressBar =
          ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.e1;
      TextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.f1;
      TextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.J1;
      SafeSwitch secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.K1;
      TextView fourthTextView = ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      // L1, k2 and l2 are the same constants that other bindings in this package look up. Each
      // search is limited to the root passed in, so sharing an ID across layouts causes no clash.
      id = R.id.L1;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.U1;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.k2;
      ToasterLoadingProgressBar toasterLoadingProgressBar =
          ViewBindings.findChildViewById(rootView, id);
      if (toasterLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.l2;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups returned non-null; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new QuickBalanceSettingsFragmentBinding((ConstraintLayout) rootView, firstSwitch,
          appBarLayout, group, firstTextView, firstDivider, secondDivider, cardView,
          contentLoadingProgressBar, secondTextView, thirdTextView, secondSwitch, fourthTextView,
          recyclerView, button, toasterLoadingProgressBar, toolbar);
    }
    // The resource name, not the bare integer, goes into the message so a missing view can be
    // traced back to its entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
