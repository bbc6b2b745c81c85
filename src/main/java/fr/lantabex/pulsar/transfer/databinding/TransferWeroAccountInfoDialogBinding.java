/*
 * Wraps a ConstraintLayout root holding two MaterialButtons, a SafeSwitch, a LinearLayout, two
 * TextViews and an included view bound through TransferWeroSendMoneyItemBinding. inflate builds
 * the tree from R.layout.i0 and passes it to bind; bind finds each child by id in declaration
 * order, wraps the included view in its own binding, and builds this binding only when every
 * lookup succeeds.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.transfer.R;
import fr.lantabex.pulsar.ui.widget.SafeSwitch;

public final class TransferWeroAccountInfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final SafeSwitch toggleSwitch;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  /**
   * Holds the binding produced from the view under R.id.s3, not that view itself.
   */
  @NonNull
  public final TransferWeroSendMoneyItemBinding sendMoneyItem;

  @NonNull
  public final TextView footerText;

  private TransferWeroAccountInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull SafeSwitch toggleSwitch, @NonNull LinearLayout container,
      @NonNull TextView titleText, @NonNull TransferWeroSendMoneyItemBinding sendMoneyItem,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.toggleSwitch = toggleSwitch;
    this.container = container;
    this.titleText = titleText;
    this.sendMoneyItem = sendMoneyItem;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferWeroAccountInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferWeroAccountInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is done below by addView, so the inflated
    // layout root, not the parent, reaches bind either way.
    View root = inflater.inflate(R.layout.i0, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferWeroAccountInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Y1;
      MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.e2;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.R2;
      SafeSwitch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.S2;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.T2;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.s3;
      // Checked for null like the others before reaching the nested bind, so an absent view under
      // R.id.s3 is reported through this class's error path.
      View sendMoneyItem = ViewBindings.findChildViewById(rootView, id);
      if (sendMoneyItem == null) {
        break missingId;
      }
      // Any exception thrown inside TransferWeroSendMoneyItemBinding.bind propagates straight out
      // of this method, bypassing the missingId path, and R.id.F3 is then never looked up.
      TransferWeroSendMoneyItemBinding binding_sendMoneyItem = TransferWeroSendMoneyItemBinding.bind(sendMoneyItem);

      id = R.id.F3;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // binding_sendMoneyItem, not the raw view, fills the sendMoneyItem field.
      return new TransferWeroAccountInfoDialogBinding((ConstraintLayout) rootView, firstButton,
          secondButton, toggleSwitch, container, titleText, binding_sendMoneyItem, footerText);
    }
    // Example: if every view through R.id.T2 exists but R.id.s3 does not, the break leaves id at
    // R.id.s3, the nested bind is skipped, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
