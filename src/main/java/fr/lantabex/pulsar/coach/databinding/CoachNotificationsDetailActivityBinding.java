package fr.lantabex.pulsar.coach.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.lantabex.pulsar.coach.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

/**
 * Binding for coach_notifications_detail_activity.xml: a root ConstraintLayout holding the views the screen looks up.
 */
public final class CoachNotificationsDetailActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView notificationsRecyclerView;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final ToasterLoadingProgressBar loaderChannelUpdate;

  private CoachNotificationsDetailActivityBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView notificationsRecyclerView, @NonNull ContentLoadingProgressBar loader, @NonNull ToasterLoadingProgressBar loaderChannelUpdate) {
    this.rootView = rootView;
    this.notificationsRecyclerView = notificationsRecyclerView;
    this.loader = loader;
    this.loaderChannelUpdate = loaderChannelUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachNotificationsDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoachNotificationsDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coach_notifications_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoachNotificationsDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.notifications_recycler_view;
      RecyclerView notificationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRecyclerView == null) {
        break missingId;
      }
      id = R.id.loader;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }
      id = R.id.loader_channel_update;
      ToasterLoadingProgressBar loaderChannelUpdate = ViewBindings.findChildViewById(rootView, id);
      if (loaderChannelUpdate == null) {
        break missingId;
      }
      return new CoachNotificationsDetailActivityBinding((ConstraintLayout) rootView, notificationsRecyclerView, loader, loaderChannelUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
