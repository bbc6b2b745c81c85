/*
 * Holds typed references to every view of an activity layout for entering a VAT amount and a date
 * by hand, with toolbar, app bar, scroll view, message text, two progress indicators and a submit
 * button in a dock card. inflate turns the layout resource into a view tree and hands its root to
 * bind, which resolves all twelve children by id in declaration order before calling the private
 * constructor. A binding therefore exists only when every view was found, and its fields never
 * change afterward.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class VatManualEntryActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The text input wrapper and the editable field for the amount are bound as two separate fields
   * with distinct ids.
   */
  @NonNull
  public final TextInputLayout amount;

  @NonNull
  public final TextInputEditText amountEdit;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ToasterLoadingProgressBar toasterProgress;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextInputLayout dateLayout;

  @NonNull
  public final TextInputEditText dateInput;

  /**
   * Only bind calls this, so the non-null contract on each parameter rests on bind's checks.
   */
  private VatManualEntryActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout amount, @NonNull TextInputEditText amountEdit,
      @NonNull AppBarLayout appBar, @NonNull MaterialCardView dock,
      @NonNull ContentLoadingProgressBar loader, @NonNull ScrollView scrollView,
      @NonNull TextView messageText, @NonNull ToasterLoadingProgressBar toasterProgress,
      @NonNull MaterialToolbar toolbar, @NonNull MaterialButton submitButton,
      @NonNull TextInputLayout dateLayout, @NonNull TextInputEditText dateInput) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountEdit = amountEdit;
    this.appBar = appBar;
    this.dock = dock;
    this.loader = loader;
    this.scrollView = scrollView;
    this.messageText = messageText;
    this.toasterProgress = toasterProgress;
    this.toolbar = toolbar;
    this.submitButton = submitButton;
    this.dateLayout = dateLayout;
    this.dateInput = dateInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach; the returned root is detached, and the
   * caller must place it, e.g. through setContentView(binding.getRoot()).
   */
  @NonNull
  public static VatManualEntryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VatManualEntryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root even when not attaching;
    // attaching is done by hand below, so this call always returns the layout root.
    View root = inflater.inflate(R.layout.u1, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VatManualEntryActivityBinding bind(@NonNull View rootView) {
    // Records the id currently being checked, so the error path after the block can name the view
    // that was absent.
    int id;
    missingId: {
      id = R.id.O;
      TextInputLayout amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.S;
      // Each lookup is cast to the declared local type; if the view with this id is of another
      // class, a ClassCastException is thrown instead of the missing-view exception.
      TextInputEditText amountEdit = ViewBindings.findChildViewById(rootView, id);
      if (amountEdit == null) {
        break missingId;
      }

      id = R.id.W;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.v1;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.K2;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.d4;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.S4;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.U4;
      ToasterLoadingProgressBar toasterProgress = ViewBindings.findChildViewById(rootView, id);
      if (toasterProgress == null) {
        break missingId;
      }

      id = R.id.X4;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.n5;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.v5;
      TextInputLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.w5;
      TextInputEditText dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twelve lookups succeed, so a wrong
      // root type surfaces as ClassCastException rather than a missing-view error.
      return new VatManualEntryActivityBinding((ConstraintLayout) rootView, amount,
          amountEdit, appBar, dock, loader, scrollView, messageText, toasterProgress,
          toolbar, submitButton, dateLayout, dateInput);
    }
    // For example, if everything up to the toolbar is found but the submit button is not, id is
    // R.id.n5 and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
