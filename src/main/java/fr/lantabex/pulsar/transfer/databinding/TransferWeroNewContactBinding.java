/*
 * Holds the views of layout p0 in typed public fields. inflate builds the view tree and hands its
 * root to bind. bind looks up eleven required children of that root in a fixed order and passes
 * them to the private constructor, which looks up phoneField itself. A missing child ends the
 * build with a NullPointerException that names the missing ID, so a caller gets either an object
 * with every field set or no object.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.ui.widget.ProgressButton;
import fr.lantabex.pulsar.ui.widget.country.CountryCodePicker;

public final class TransferWeroNewContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ProgressButton progressButton;

  @NonNull
  public final CountryCodePicker countryPicker;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextInputLayout phoneFieldInputLayout;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final TextInputLayout emailFieldInputLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView cardView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText phoneField;

  /**
   * Receives the eleven views that bind has already found, but looks up phoneField from rootView
   * on its own. bind calls this constructor only after all of its own lookups succeed, so a
   * missing phoneField is reported only when every other child is present.
   */
  private TransferWeroNewContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ProgressButton progressButton,
      @NonNull CountryCodePicker countryPicker, @NonNull MaterialCardView dock,
      @NonNull EditText editText, @NonNull TextInputLayout phoneFieldInputLayout,
      @NonNull TextInputEditText emailField,
      @NonNull TextInputLayout emailFieldInputLayout, @NonNull ScrollView scrollView,
      @NonNull TextView cardView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.phoneField = ViewBindings.findChildViewById(rootView, R.id.phoneField);
    if (this.phoneField == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.phoneField)));
    }
    this.appBar = appBar;
    this.progressButton = progressButton;
    this.countryPicker = countryPicker;
    this.dock = dock;
    this.editText = editText;
    this.phoneFieldInputLayout = phoneFieldInputLayout;
    this.emailField = emailField;
    this.emailFieldInputLayout = emailFieldInputLayout;
    this.scrollView = scrollView;
    this.cardView = cardView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that was passed to bind, cast to ConstraintLayout; nothing is looked up
    // again.
    return rootView;
  }

  @NonNull
  public static TransferWeroNewContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferWeroNewContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false, so inflate returns the layout's own root rather than the parent;
    // a given parent still supplies layout parameters. Attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.p0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root is attached, so a missing child throws while the root is already
    // in the parent.
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which searches below the root. A view of
   * another class at a checked ID fails the implicit generic cast with a ClassCastException; it
   * does not take the break.
   */
  @NonNull
  public static TransferWeroNewContactBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one breaks out with its ID.
    int id;
    // id is assigned before each lookup, so after a break it still holds the ID that failed. For
    // example, if R.id.w and R.id.b0 are found but R.id.z0 is not, the message names the entry for
    // R.id.z0.
    missingId: {
      id = R.id.w;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.b0;
      ProgressButton progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.z0;
      CountryCodePicker countryPicker = ViewBindings.findChildViewById(rootView, id);
      if (countryPicker == null) {
        break missingId;
      }

      id = R.id.Q0;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.W0;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.X0;
      TextInputLayout phoneFieldInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneFieldInputLayout == null) {
        break missingId;
      }

      id = R.id.y2;
      TextInputEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.z2;
      TextInputLayout emailFieldInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailFieldInputLayout == null) {
        break missingId;
      }

      id = R.id.n3;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.F3;
      TextView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.P3;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast even after every
      // lookup has passed.
      return new TransferWeroNewContactBinding((ConstraintLayout) rootView, appBar, progressButton,
          countryPicker, dock, editText, phoneFieldInputLayout, emailField,
          emailFieldInputLayout, scrollView, cardView, toolbar);
    }
    // This point is reached only by a break. getResourceName turns the numeric ID into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
