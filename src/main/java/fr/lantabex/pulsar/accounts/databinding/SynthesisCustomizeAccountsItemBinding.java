/*
 * Wraps an inflated account row whose root is a LinearLayout, giving callers its two
 * MaterialButtons and two TextViews as fields so they need not search the view tree. bind looks
 * each child up by resource id in a fixed order. If all four are found, it builds the instance
 * through the private constructor. Otherwise it throws a NullPointerException that names the first
 * id it could not find.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.accounts.R;

public final class SynthesisCustomizeAccountsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialButton accountButton;

  @NonNull
  public final TextView accountLabel;

  /**
   * Holds the child whose id is status_text.
   */
  @NonNull
  public final TextView status;

  private SynthesisCustomizeAccountsItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button,
      @NonNull MaterialButton accountButton, @NonNull TextView accountLabel,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.button = button;
    this.accountButton = accountButton;
    this.accountLabel = accountLabel;
    this.status = status;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order account_button, account_label, status_text, button, which differs
   * from the constructor's order. This order decides which id is reported when several are absent.
   * For example, if account_label and button are both missing, the message names account_label and
   * button is never searched.
   */
  @NonNull
  public static SynthesisCustomizeAccountsItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first view that is missing.
    missingId: {
      id = R.id.account_button;
      MaterialButton accountButton = ViewBindings.findChildViewById(rootView, id);
      if (accountButton == null) {
        break missingId;
      }

      id = R.id.account_label;
      TextView accountLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after every lookup has succeeded, so a root of another
      // type fails with a ClassCastException instead of a missing-id error.
      return new SynthesisCustomizeAccountsItemBinding((LinearLayout) rootView, button, accountButton,
          accountLabel, status);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
