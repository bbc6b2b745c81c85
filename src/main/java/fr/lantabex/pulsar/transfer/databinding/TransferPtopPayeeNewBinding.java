/*
 * Binds the layout R.layout.a0, whose CoordinatorLayout root holds an app bar, a toolbar, a
 * button, a TextInputEditText, a PhoneNumberEditText and two TextInputLayout views. inflate
 * creates the tree and hands it to bind. bind resolves seven ids in order, reuses the root as
 * content, and passes everything to the private constructor. A view that cannot be found ends bind
 * with a NullPointerException naming its id.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.transfer.ui.widget.edittext.PhoneNumberEditText;

public final class TransferPtopPayeeNewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton button;

  /**
   * Same object as rootView, obtained by a cast in bind rather than by id.
   */
  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextInputEditText transferPayeeItemName;

  @NonNull
  public final PhoneNumberEditText transferPayeeItemPhoneNumber;

  /**
   * This field and secondInputLayout share the TextInputLayout type, so R.id.L5 and R.id.M5 alone
   * decide which field gets which view.
   */
  @NonNull
  public final TextInputLayout transferPayeePhoneNumber;

  @NonNull
  public final TextInputLayout secondInputLayout;


  /**
   * Private. bind is the only caller; it passes the seven found views, with the root given twice,
   * as rootView and as content.
   */
  private TransferPtopPayeeNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton button,
      @NonNull CoordinatorLayout content, @NonNull MaterialToolbar toolbar,
      @NonNull TextInputEditText transferPayeeItemName, @NonNull PhoneNumberEditText transferPayeeItemPhoneNumber,
      @NonNull TextInputLayout transferPayeePhoneNumber, @NonNull TextInputLayout secondInputLayout) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.button = button;
    this.content = content;
    this.toolbar = toolbar;
    this.transferPayeeItemName = transferPayeeItemName;
    this.transferPayeeItemPhoneNumber = transferPayeeItemPhoneNumber;
    this.transferPayeePhoneNumber = transferPayeePhoneNumber;
    this.secondInputLayout = secondInputLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferPtopPayeeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferPtopPayeeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout root handed to bind. When attachToParent
    // is true, the view is added below and parent must not be null.
    View root = inflater.inflate(R.layout.a0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferPtopPayeeNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order x, E, P3, G5, H5, L5, M5. id is updated before each, so the id left
    // at a break is the first missing view.
    missingId: {
      id = R.id.x;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.E;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root is the content view, so it comes from a cast, not a lookup; a root that is not a
      // CoordinatorLayout throws ClassCastException.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      id = R.id.P3;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.G5;
      TextInputEditText transferPayeeItemName = ViewBindings.findChildViewById(rootView, id);
      if (transferPayeeItemName == null) {
        break missingId;
      }

      id = R.id.H5;
      // The generic lookup is cast to PhoneNumberEditText at this assignment, so a view of another
      // type under H5 throws ClassCastException.
      PhoneNumberEditText transferPayeeItemPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (transferPayeeItemPhoneNumber == null) {
        break missingId;
      }

      id = R.id.L5;
      TextInputLayout transferPayeePhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (transferPayeePhoneNumber == null) {
        break missingId;
      }

      id = R.id.M5;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      return new TransferPtopPayeeNewBinding((CoordinatorLayout) rootView, appBar, button, content,
          toolbar, transferPayeeItemName, transferPayeeItemPhoneNumber, transferPayeePhoneNumber, secondInputLayout);
    }
    // Example: with only R.id.L5 missing, five lookups pass, and the message ends with L5's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
