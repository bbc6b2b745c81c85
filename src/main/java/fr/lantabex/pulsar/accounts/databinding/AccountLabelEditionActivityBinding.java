/*
 * Binds the account_label_edition_activity layout, rooted at a ConstraintLayout, to typed fields:
 * a label text input and its layout, save and cancel buttons, a loading bar and a toolbar. inflate
 * builds the tree and passes it to bind. bind checks nine children by id and either constructs the
 * binding or throws, naming the first missing id.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class AccountLabelEditionActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextInputLayout labelInputLayout;

  @NonNull
  public final TextInputEditText labelInput;

  /**
   * Looked up under the id toasterLoadingBar, so an error about this field names that id rather
   * than loadingBar.
   */
  @NonNull
  public final ToasterLoadingProgressBar loadingBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Parameters come in a different order from the fields, matching the order in which bind looks
   * the views up. cancelButton and saveButton are both MaterialButton, so swapping them in bind's
   * call compiles and would wire the save button as cancel.
   */
  private AccountLabelEditionActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull TextInputEditText labelInput,
      @NonNull MaterialCardView card, @NonNull TextInputLayout labelInputLayout,
      @NonNull MaterialButton cancelButton, @NonNull MaterialButton saveButton,
      @NonNull ScrollView scrollView, @NonNull ToasterLoadingProgressBar loadingBar,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cancelButton = cancelButton;
    this.card = card;
    this.saveButton = saveButton;
    this.labelInputLayout = labelInputLayout;
    this.labelInput = labelInput;
    this.loadingBar = loadingBar;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountLabelEditionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountLabelEditionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, which bind needs. The
    // root is added by hand afterwards, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.account_label_edition_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountLabelEditionActivityBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set to the missing view. The checks run in order,
    // so a layout lacking both saveButton and toolbar reports saveButton.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.labelInput;
      TextInputEditText labelInput = ViewBindings.findChildViewById(rootView, id);
      if (labelInput == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.labelInputLayout;
      TextInputLayout labelInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelInputLayout == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toasterLoadingBar;
      ToasterLoadingProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new AccountLabelEditionActivityBinding((ConstraintLayout) rootView, appBar, labelInput,
          card, labelInputLayout, cancelButton, saveButton, scrollView, loadingBar, toolbar);
    }
    // Names the missing view by its full resource name and throws, so a returned binding never
    // holds a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
