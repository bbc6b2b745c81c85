package fr.lantabex.pulsar.cards.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import fr.lantabex.pulsar.cards.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;

/**
 * Binding of a view inflated by its caller: the root and the views that the code reads, each found by its id.
 */
public final class CardGenericMessageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContentLoadingProgressBar blockingOrderLoader;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final MaterialButton primaryAction;

  @NonNull
  public final MaterialButton secondaryAction;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView imgPicto;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtTitle;

  private CardGenericMessageFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ContentLoadingProgressBar blockingOrderLoader, @NonNull TextView content, @NonNull ImageView icon, @NonNull ImageView image, @NonNull TextView message, @NonNull MaterialButton primaryAction, @NonNull MaterialButton secondaryAction, @NonNull TextView title,
      @NonNull ImageView imgPicto,
      @NonNull TextView txtSubtitle,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.blockingOrderLoader = blockingOrderLoader;
    this.content = content;
    this.icon = icon;
    this.image = image;
    this.message = message;
    this.primaryAction = primaryAction;
    this.secondaryAction = secondaryAction;
    this.title = title;
    this.imgPicto = imgPicto;
    this.txtSubtitle = txtSubtitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardGenericMessageFragmentBinding bind(@NonNull View rootView) {
    // Only the first missing view is reported.
    int id;
    missingId: {
      id = R.id.blockingOrderLoader;
      ContentLoadingProgressBar blockingOrderLoader = ViewBindings.findChildViewById(rootView, id);
      if (blockingOrderLoader == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.primaryAction;
      MaterialButton primaryAction = ViewBindings.findChildViewById(rootView, id);
      if (primaryAction == null) {
        break missingId;
      }

      id = R.id.secondaryAction;
      MaterialButton secondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAction == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.imgPicto;
      ImageView imgPicto = ViewBindings.findChildViewById(rootView, id);
      if (imgPicto == null) {
        break missingId;
      }

      id = R.id.txtSubtitle;
      TextView txtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtitle == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new CardGenericMessageFragmentBinding((ConstraintLayout) rootView, blockingOrderLoader, content, icon, image, message, primaryAction, secondaryAction, title, imgPicto, txtSubtitle, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
