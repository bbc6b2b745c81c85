package fr.lantabex.pulsar.securpass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import fr.lantabex.pulsar.securpass.R;
import fr.lantabex.pulsar.ui.widget.CommonContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.VerificationInput;
import fr.lantabex.pulsar.ui.widget.shimmer.ShimmeringFrameLayout;

/**
 * Binding for R.layout.secur_pass_verify_card. bind returns an instance only when every view below is found.
 */
public final class SecurPassVerifyCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VerificationInput cardDigitsInput;

  @NonNull
  public final TextView cardHolderName;

  @NonNull
  public final TextView cardNumberEnd;

  @NonNull
  public final TextView cardNumberStart;

  @NonNull
  public final TextView cardType;

  @NonNull
  public final ImageView cardVisual;

  @NonNull
  public final MaterialButton clearButton;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final CommonContentLoadingProgressBar loader;

  @NonNull
  public final ShimmeringFrameLayout shimmeringLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final CommonContentLoadingProgressBar verificationLoader;

  @NonNull
  public final View verifyCardContent;

  @NonNull
  public final RecyclerView virtualPasswordKeyBoard;

  @NonNull
  public final TextView wrongInputError;

  private SecurPassVerifyCardBinding(@NonNull ConstraintLayout rootView, @NonNull VerificationInput cardDigitsInput, @NonNull TextView cardHolderName, @NonNull TextView cardNumberEnd, @NonNull TextView cardNumberStart, @NonNull TextView cardType, @NonNull ImageView cardVisual, @NonNull MaterialButton clearButton, @NonNull TextView companyName, @NonNull CommonContentLoadingProgressBar loader, @NonNull ShimmeringFrameLayout shimmeringLayout, @NonNull MaterialToolbar toolbar, @NonNull CommonContentLoadingProgressBar verificationLoader, @NonNull View verifyCardContent, @NonNull RecyclerView virtualPasswordKeyBoard, @NonNull TextView wrongInputError) {
    this.rootView = rootView;
    this.cardDigitsInput = cardDigitsInput;
    this.cardHolderName = cardHolderName;
    this.cardNumberEnd = cardNumberEnd;
    this.cardNumberStart = cardNumberStart;
    this.cardType = cardType;
    this.cardVisual = cardVisual;
    this.clearButton = clearButton;
    this.companyName = companyName;
    this.loader = loader;
    this.shimmeringLayout = shimmeringLayout;
    this.toolbar = toolbar;
    this.verificationLoader = verificationLoader;
    this.verifyCardContent = verifyCardContent;
    this.virtualPasswordKeyBoard = virtualPasswordKeyBoard;
    this.wrongInputError = wrongInputError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecurPassVerifyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecurPassVerifyCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.secur_pass_verify_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecurPassVerifyCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_digits_input;
      VerificationInput cardDigitsInput = ViewBindings.findChildViewById(rootView, id);
      if (cardDigitsInput == null) {
        break missingId;
      }

      id = R.id.card_holder_name;
      TextView cardHolderName = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderName == null) {
        break missingId;
      }

      id = R.id.card_number_end;
      TextView cardNumberEnd = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberEnd == null) {
        break missingId;
      }

      id = R.id.card_number_start;
      TextView cardNumberStart = ViewBindings.findChildViewById(rootView, id);
      if (cardNumberStart == null) {
        break missingId;
      }

      id = R.id.card_type;
      TextView cardType = ViewBindings.findChildViewById(rootView, id);
      if (cardType == null) {
        break missingId;
      }

      id = R.id.card_visual;
      ImageView cardVisual = ViewBindings.findChildViewById(rootView, id);
      if (cardVisual == null) {
        break missingId;
      }

      id = R.id.clear_button;
      MaterialButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.loader;
      CommonContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.shimmering_layout;
      ShimmeringFrameLayout shimmeringLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmeringLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.verification_loader;
      CommonContentLoadingProgressBar verificationLoader = ViewBindings.findChildViewById(rootView, id);
      if (verificationLoader == null) {
        break missingId;
      }

      id = R.id.verify_card_content;
      View verifyCardContent = ViewBindings.findChildViewById(rootView, id);
      if (verifyCardContent == null) {
        break missingId;
      }

      id = R.id.virtual_password_key_board;
      RecyclerView virtualPasswordKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (virtualPasswordKeyBoard == null) {
        break missingId;
      }

      id = R.id.wrong_input_error;
      TextView wrongInputError = ViewBindings.findChildViewById(rootView, id);
      if (wrongInputError == null) {
        break missingId;
      }

      return new SecurPassVerifyCardBinding((ConstraintLayout) rootView, cardDigitsInput, cardHolderName, cardNumberEnd, cardNumberStart, cardType, cardVisual, clearButton, companyName, loader, shimmeringLayout, toolbar, verificationLoader, verifyCardContent, virtualPasswordKeyBoard, wrongInputError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
