/*
 * Wraps the bank terms screen's layout, giving typed access to the app bar, terms card, scrolling
 * terms container, three buttons, two progress bars and the toolbar. Either inflate overload
 * creates the layout and passes its root to bind. bind looks up ten children in a fixed order and
 * builds the instance from them. It throws a NullPointerException naming the first id it cannot
 * find.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class AggregationBankTermsActivityBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBarLayout;

  /**
   * The same object as rootView: bind casts the root once and passes it twice.
   */
  public final ConstraintLayout constraintLayout;

  /**
   * Filled from terms_content_layout, which sits inside the scroll view id terms_scroll_view.
   */
  public final LinearLayout termsContainer;

  /**
   * Buttons come from numbered ids: validateTerms from terms_first_button, downloadTerms from
   * terms_second_button, errorButton from terms_third_button.
   */
  public final MaterialButton validateTerms;

  public final ContentLoadingProgressBar loader;

  public final ScrollView scrollView;

  public final MaterialButton downloadTerms;

  public final MaterialCardView termsCardView;

  public final MaterialButton errorButton;

  /**
   * Filled from toaster_progress_bar, a different view and type from loader.
   */
  public final ToasterLoadingProgressBar toaster;

  public final MaterialToolbar toolbar;

  private AggregationBankTermsActivityBinding(ConstraintLayout rootView,
      AppBarLayout appBarLayout, ConstraintLayout constraintLayout,
      LinearLayout termsContainer, MaterialButton validateTerms,
      ContentLoadingProgressBar loader, ScrollView scrollView,
      MaterialButton downloadTerms, MaterialCardView termsCardView,
      MaterialButton errorButton, ToasterLoadingProgressBar toaster,
      MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.constraintLayout = constraintLayout;
    this.termsContainer = termsContainer;
    this.validateTerms = validateTerms;
    this.loader = loader;
    this.scrollView = scrollView;
    this.downloadTerms = downloadTerms;
    this.termsCardView = termsCardView;
    this.errorButton = errorButton;
    this.toaster = toaster;
    this.toolbar = toolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static AggregationBankTermsActivityBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is left detached.
    return inflate(inflater, null, false);
  }

  public static AggregationBankTermsActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root for bind. When attachToParent is
    // true, addView does the attaching and parent must be non-null.
    View root = inflater.inflate(R.layout.aggregation_bank_terms_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AggregationBankTermsActivityBinding bind(View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      // The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
      // before any id is checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.terms_card_view;
      MaterialCardView termsCardView = ViewBindings.findChildViewById(rootView, id);
      if (termsCardView == null) {
        break missingId;
      }

      id = R.id.terms_first_button;
      MaterialButton validateTerms = ViewBindings.findChildViewById(rootView, id);
      if (validateTerms == null) {
        break missingId;
      }

      id = R.id.terms_second_button;
      MaterialButton downloadTerms = ViewBindings.findChildViewById(rootView, id);
      if (downloadTerms == null) {
        break missingId;
      }

      // content_progress_bar fills loader. The toaster bar has its own id further down, and
      // both are required.
      id = R.id.content_progress_bar;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.terms_content_layout;
      LinearLayout termsContainer = ViewBindings.findChildViewById(rootView, id);
      if (termsContainer == null) {
        break missingId;
      }

      id = R.id.terms_scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toaster_progress_bar;
      ToasterLoadingProgressBar toaster = ViewBindings.findChildViewById(rootView, id);
      if (toaster == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // terms_third_button is checked last, after toolbar. When it and an earlier view are both
      // missing, the earlier id is the one reported.
      id = R.id.terms_third_button;
      MaterialButton errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      return new AggregationBankTermsActivityBinding((ConstraintLayout) rootView, appBarLayout,
          constraintLayout, termsContainer, validateTerms, loader, scrollView, downloadTerms,
          termsCardView, errorButton, toaster, toolbar);
    }
    // The message carries the resource name of the failing id, of the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
