/*
 * Binds the row of result actions (four MaterialButtons and one text) under a ConstraintLayout
 * root. TransferSummaryBinding.bind calls this class's bind on the view it finds at R.id.h6, so
 * any missing view here makes that outer bind fail with this class's exception.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.transfer.R;

public final class TransferSummaryActionButtonsContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and the other public views are set once by the constructor and are non-null
   * whenever a binding exists.
   */
  @NonNull
  public final MaterialButton resultActionButton;

  @NonNull
  public final TextView resultInformationDetail;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton resultPrintButton;

  @NonNull
  public final MaterialButton resultShareButton;

  @NonNull
  public final ConstraintLayout container;

  private TransferSummaryActionButtonsContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton resultActionButton, @NonNull TextView resultInformationDetail,
      @NonNull MaterialButton secondButton, @NonNull MaterialButton resultPrintButton,
      @NonNull MaterialButton resultShareButton, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.resultActionButton = resultActionButton;
    this.resultInformationDetail = resultInformationDetail;
    this.secondButton = secondButton;
    this.resultPrintButton = resultPrintButton;
    this.resultShareButton = resultShareButton;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferSummaryActionButtonsContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The five child lookups come before the root cast, so a missing child is reported even when
      // the root has the wrong type.
      id = R.id.g3;
      MaterialButton resultActionButton = ViewBindings.findChildViewById(rootView, id);
      if (resultActionButton == null) {
        break missingId;
      }

      id = R.id.h3;
      TextView resultInformationDetail = ViewBindings.findChildViewById(rootView, id);
      if (resultInformationDetail == null) {
        break missingId;
      }

      id = R.id.i3;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.j3;
      MaterialButton resultPrintButton = ViewBindings.findChildViewById(rootView, id);
      if (resultPrintButton == null) {
        break missingId;
      }

      id = R.id.k3;
      MaterialButton resultShareButton = ViewBindings.findChildViewById(rootView, id);
      if (resultShareButton == null) {
        break missingId;
      }

      // The cast comes last here, after all five buttons and the text are found, so a wrong root
      // type is reported only when every child is present.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The same root object is passed as rootView and as container, so getRoot and container
      // refer to one view.
      return new TransferSummaryActionButtonsContainerBinding((ConstraintLayout) rootView,
          resultActionButton, resultInformationDetail, secondButton, resultPrintButton, resultShareButton, container);
    }
    // Reached only by a break; id holds the ID of the lookup that returned null, and its resource
    // name goes into the message so the failing view in the included layout can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
