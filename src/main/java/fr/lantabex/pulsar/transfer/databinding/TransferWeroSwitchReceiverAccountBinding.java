/*
 * Inflates layout q0 and binds eleven required views under its ConstraintLayout root. Two of them
 * are included views, wrapped in TransferWeroAccountItemBinding. inflate delegates to bind, which
 * checks the IDs in a fixed order and builds each nested binding as soon as its view is found. The
 * first ID that is not found ends binding with a NullPointerException naming that ID's resource
 * entry. Otherwise the constructor stores every view in a public final field.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class TransferWeroSwitchReceiverAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RadioButton firstRadioButton;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final RadioButton secondRadioButton;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  /**
   * A nested binding over the included view at R.id.i2, built by
   * TransferWeroAccountItemBinding.bind inside this class's bind.
   */
  @NonNull
  public final TransferWeroAccountItemBinding firstAccountItem;

  /**
   * A second, separate instance of the same binding type, over the view at R.id.m2.
   */
  @NonNull
  public final TransferWeroAccountItemBinding secondAccountItem;

  @NonNull
  public final ToasterLoadingProgressBar toasterProgressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ScrollView scrollView;

  private TransferWeroSwitchReceiverAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull RadioButton firstRadioButton,
      @NonNull MaterialButton button, @NonNull MaterialCardView cardView,
      @NonNull RadioButton secondRadioButton, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull TransferWeroAccountItemBinding firstAccountItem,
      @NonNull TransferWeroAccountItemBinding secondAccountItem,
      @NonNull ToasterLoadingProgressBar toasterProgressBar, @NonNull MaterialToolbar toolbar,
      @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.firstRadioButton = firstRadioButton;
    this.button = button;
    this.cardView = cardView;
    this.secondRadioButton = secondRadioButton;
    this.progressBar = progressBar;
    this.firstAccountItem = firstAccountItem;
    this.secondAccountItem = secondAccountItem;
    this.toasterProgressBar = toasterProgressBar;
    this.toolbar = toolbar;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferWeroSwitchReceiverAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferWeroSwitchReceiverAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which is what bind needs; a
    // non-null parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.q0, parent, false);
    // Attaching is done by hand, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views must sit below rootView, because findChildViewById does not match the root itself. A
   * view of the wrong class at a checked ID throws a ClassCastException instead of taking the
   * break.
   */
  @NonNull
  public static TransferWeroSwitchReceiverAccountBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one breaks out with its ID.
    int id;
    missingId: {
      // id is updated before every lookup. For example, if R.id.x, R.id.k0 and R.id.q0 are found
      // but R.id.Q0 is not, the break leaves id equal to R.id.Q0, and that is the ID reported.
      id = R.id.x;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.k0;
      RadioButton firstRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (firstRadioButton == null) {
        break missingId;
      }

      id = R.id.q0;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.Q0;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.M1;
      RadioButton secondRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (secondRadioButton == null) {
        break missingId;
      }

      id = R.id.W1;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.i2;
      View firstAccountItem = ViewBindings.findChildViewById(rootView, id);
      if (firstAccountItem == null) {
        break missingId;
      }
      // The view is wrapped at once, so the nested binding's own checks run before R.id.m2 is
      // looked up. If a later ID is missing, this wrapper is dropped as the exception propagates.
      TransferWeroAccountItemBinding binding_firstAccountItem = TransferWeroAccountItemBinding.bind(firstAccountItem);

      id = R.id.m2;
      View secondAccountItem = ViewBindings.findChildViewById(rootView, id);
      if (secondAccountItem == null) {
        break missingId;
      }
      TransferWeroAccountItemBinding binding_secondAccountItem = TransferWeroAccountItemBinding.bind(secondAccountItem);

      id = R.id.O3;
      ToasterLoadingProgressBar toasterProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (toasterProgressBar == null) {
        break missingId;
      }

      id = R.id.P3;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The last check. The view at R.id.V6 is fetched as a ScrollView.
      id = R.id.V6;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root fails this cast only after all eleven
      // checks have passed.
      return new TransferWeroSwitchReceiverAccountBinding((ConstraintLayout) rootView, appBar,
          firstRadioButton, button, cardView, secondRadioButton, progressBar,
          binding_firstAccountItem, binding_secondAccountItem, toasterProgressBar, toolbar,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
