/*
 * Inflates or binds a screen laid out in a ConstraintLayout and exposes its app bar, toolbar,
 * scroll view, info box, button and a card as final fields. Both inflate overloads end in bind,
 * which resolves the six children in order. It fails fast with a NullPointerException naming the
 * first id it cannot find. A child of an unexpected type instead throws ClassCastException where
 * it is assigned.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.transfer.ui.widget.TransferInfoBox;

public final class EpiConditionActivityBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final AppBarLayout appBar;

  public final MaterialButton button;

  public final MaterialCardView epiConditionButtonContainer;

  public final TransferInfoBox infoBox;

  public final ScrollView scrollView;

  public final MaterialToolbar toolbar;

  /**
   * Parameters follow lookup order, with infoBox right after root, not the field declaration
   * order; bind's constructor call must keep this order.
   */
  private EpiConditionActivityBinding(ConstraintLayout root, TransferInfoBox infoBox,
      AppBarLayout appBar, MaterialButton button, MaterialCardView epiConditionButtonContainer, ScrollView scrollView,
      MaterialToolbar toolbar) {
    this.root = root;
    this.appBar = appBar;
    this.button = button;
    this.epiConditionButtonContainer = epiConditionButtonContainer;
    this.infoBox = infoBox;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  public static EpiConditionActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EpiConditionActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates detached. Passing parent still lets the inflater build layout params for the
    // root, and attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.e, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws with the root already added to
    // parent.
    return bind(root);
  }

  public static EpiConditionActivityBinding bind(View rootView) {
    int id;
    // Each break exits here with id set to the failed lookup. For example, a null appBar skips the
    // remaining four lookups and the exception names the appBar id.
    missingId: {
      id = R.id.h;
      TransferInfoBox infoBox = ViewBindings.findChildViewById(rootView, id);
      if (infoBox == null) {
        break missingId;
      }

      id = R.id.q;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.z;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.t0;
      MaterialCardView epiConditionButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (epiConditionButtonContainer == null) {
        break missingId;
      }

      id = R.id.d2;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.x2;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new EpiConditionActivityBinding((ConstraintLayout) rootView, infoBox, appBar, button, epiConditionButtonContainer, scrollView,
          toolbar);
    }
    // getResourceName turns the int id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
