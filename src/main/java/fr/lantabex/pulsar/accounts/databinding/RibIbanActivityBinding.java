/*
 * Binds a screen layout with a ConstraintLayout root made of labels, buttons, progress bars, a
 * card, a scroll view, a toolbar and six nested sub-layouts. Two of the nested parts are bound
 * through RibIbanRowItemBinding and four through RibIbanElementItemBinding, each on its own
 * subtree, so their fields give access to views inside those parts. The inflate methods build the
 * tree and call bind, and bind walks all top-level ids in a fixed order, delegating to a nested
 * bind as soon as each sub-layout's root is found. Any absent view, at either level, ends binding
 * with a NullPointerException that names it.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.Divider;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

/**
 * All twenty-two child references are final and set once by the private constructor, so the
 * binding stays tied to the views found in one bind call.
 */
public final class RibIbanActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView thirdLabel;

  /**
   * Holds a nested binding rather than a view, so callers reach the row's own children through its
   * fields and its root through getRoot().
   */
  @NonNull
  public final RibIbanRowItemBinding firstRow;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final TextView cardLabel;

  @NonNull
  public final Flow flow;

  @NonNull
  public final RibIbanRowItemBinding secondRow;

  /**
   * Typed as ContentLoadingProgressBar, while toaster below is a ToasterLoadingProgressBar; the
   * two are separate views under different ids.
   */
  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final MaterialButton firstButton;

  /**
   * The four element fields are separate bindings of the same item type, each scoped to its own
   * subtree, so their identically named children do not clash.
   */
  @NonNull
  public final RibIbanElementItemBinding firstElement;

  @NonNull
  public final RibIbanElementItemBinding secondElement;

  @NonNull
  public final RibIbanElementItemBinding thirdElement;

  /**
   * A Group is a ConstraintLayout helper, yet it is found by id here like any other child.
   */
  @NonNull
  public final Group ribGroup;

  @NonNull
  public final RibIbanElementItemBinding fourthElement;

  @NonNull
  public final Divider divider;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton share;

  @NonNull
  public final ToasterLoadingProgressBar toaster;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout unavailability;

  private RibIbanActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView thirdLabel,
      @NonNull RibIbanRowItemBinding firstRow, @NonNull MaterialCardView dock,
      @NonNull TextView cardLabel, @NonNull Flow flow, @NonNull RibIbanRowItemBinding secondRow,
      @NonNull ContentLoadingProgressBar loader, @NonNull MaterialButton firstButton,
      @NonNull RibIbanElementItemBinding firstElement,
      @NonNull RibIbanElementItemBinding secondElement,
      @NonNull RibIbanElementItemBinding thirdElement, @NonNull Group ribGroup,
      @NonNull RibIbanElementItemBinding fourthElement, @NonNull Divider divider,
      @NonNull ScrollView scrollView, @NonNull MaterialButton share,
      @NonNull ToasterLoadingProgressBar toaster, @NonNull MaterialToolbar toolbar,
      @NonNull LinearLayout unavailability) {
    this.rootView = rootView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.appBarLayout = appBarLayout;
    this.thirdLabel = thirdLabel;
    this.firstRow = firstRow;
    this.dock = dock;
    this.cardLabel = cardLabel;
    this.flow = flow;
    this.secondRow = secondRow;
    this.loader = loader;
    this.firstButton = firstButton;
    this.firstElement = firstElement;
    this.secondElement = secondElement;
    this.thirdElement = thirdElement;
    this.ribGroup = ribGroup;
    this.fourthElement = fourthElement;
    this.divider = divider;
    this.scrollView = scrollView;
    this.share = share;
    this.toaster = toaster;
    this.toolbar = toolbar;
    this.unavailability = unavailability;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached root by delegating with no parent and no attach request.
   */
  @NonNull
  public static RibIbanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RibIbanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; attaching is done below so the inflated root,
    // not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.K0, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each top-level child in a fixed order and runs a nested bind right after each
   * sub-layout root is found, so a failure inside the first row is reported before any later
   * top-level id is checked.
   */
  @NonNull
  public static RibIbanActivityBinding bind(@NonNull View rootView) {
    // Holds only top-level ids; failures inside a nested bind throw from that method with its own
    // id and never reach the failure branch here.
    int id;
    missingId: {
      id = R.id.l;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.n;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.V;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.d0;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.n0;
      // Found as a plain View because only its existence is checked here; its typed children are
      // resolved by the nested bind below.
      View firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }
      // Throws its own NullPointerException if a child of the row is absent, so the message then
      // names a row-level id instead of R.id.n0.
      RibIbanRowItemBinding binding_firstRow = RibIbanRowItemBinding.bind(firstRow);

      id = R.id.v1;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.w1;
      TextView cardLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardLabel == null) {
        break missingId;
      }

      id = R.id.U1;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.d2;
      View secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }
      // Binds the second row on its own subtree; the row-level ids repeat those of the first row
      // but resolve independently.
      RibIbanRowItemBinding binding_secondRow = RibIbanRowItemBinding.bind(secondRow);

      id = R.id.K2;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.i3;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.V3;
      View firstElement = ViewBindings.findChildViewById(rootView, id);
      if (firstElement == null) {
        break missingId;
      }
      // Each element bind searches only under the view found for it, so the four elements, all
      // looking for the same child ids, each get their own text views.
      RibIbanElementItemBinding binding_firstElement = RibIbanElementItemBinding.bind(firstElement);

      id = R.id.W3;
      View secondElement = ViewBindings.findChildViewById(rootView, id);
      if (secondElement == null) {
        break missingId;
      }
      RibIbanElementItemBinding binding_secondElement = RibIbanElementItemBinding.bind(secondElement);

      id = R.id.X3;
      View thirdElement = ViewBindings.findChildViewById(rootView, id);
      if (thirdElement == null) {
        break missingId;
      }
      RibIbanElementItemBinding binding_thirdElement = RibIbanElementItemBinding.bind(thirdElement);

      // The group lookup sits between the third and fourth elements, so a missing group is
      // reported before the fourth element is checked.
      id = R.id.Y3;
      Group ribGroup = ViewBindings.findChildViewById(rootView, id);
      if (ribGroup == null) {
        break missingId;
      }

      id = R.id.Z3;
      View fourthElement = ViewBindings.findChildViewById(rootView, id);
      if (fourthElement == null) {
        break missingId;
      }
      RibIbanElementItemBinding binding_fourthElement = RibIbanElementItemBinding.bind(fourthElement);

      id = R.id.a4;
      Divider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.d4;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.q4;
      MaterialButton share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // ToasterLoadingProgressBar is looked up under R.id.U4 and the toolbar under R.id.X4, the
      // same ids used in the location preference binding; each lookup is scoped to this root, so
      // reusing the ids across layouts does not conflict.
      id = R.id.U4;
      ToasterLoadingProgressBar toaster = ViewBindings.findChildViewById(rootView, id);
      if (toaster == null) {
        break missingId;
      }

      id = R.id.X4;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.i5;
      LinearLayout unavailability = ViewBindings.findChildViewById(rootView, id);
      if (unavailability == null) {
        break missingId;
      }

      // Takes the nested bindings, not the raw row and element views, so the fields expose the
      // typed children; the cast needs a ConstraintLayout root.
      return new RibIbanActivityBinding((ConstraintLayout) rootView, firstLabel, secondLabel,
          appBarLayout, thirdLabel, binding_firstRow, dock, cardLabel, flow, binding_secondRow,
          loader, firstButton, binding_firstElement, binding_secondElement,
          binding_thirdElement, ribGroup, binding_fourthElement, divider, scrollView, share,
          toaster, toolbar, unavailability);
    }
    // Example: if the share button is absent, id holds R.id.q4 at the break, and the message ends
    // with that id's package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
