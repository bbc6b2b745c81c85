/*
 * Binds a layout whose root is itself a TextView: bind checks for null, casts the view, and stores
 * it as both rootView and noticeText, so no child lookup happens and both fields are one object.
 */
package fr.lantabex.pulsar.transfer.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TransferAccountLegalNoticeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView noticeText;

  private TransferAccountLegalNoticeBinding(@NonNull TextView rootView,
      @NonNull TextView noticeText) {
    this.rootView = rootView;
    this.noticeText = noticeText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferAccountLegalNoticeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView noticeText = (TextView) rootView;

    return new TransferAccountLegalNoticeBinding((TextView) rootView, noticeText);
  }
}
