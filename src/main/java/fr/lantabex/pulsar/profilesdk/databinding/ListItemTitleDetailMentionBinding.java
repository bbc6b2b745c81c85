package fr.lantabex.pulsar.profilesdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import fr.lantabex.pulsar.profilesdk.R;

/**
 * Holds the views of h. bind either fills every field or throws, so no public field is
 * null afterwards.
 */
public final class ListItemTitleDetailMentionBinding implements ViewBinding {

  public final TextView title;

  public final TextView detail;

  public final TextView mention;

  private final LinearLayout rootView;

  private ListItemTitleDetailMentionBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView detail, @NonNull TextView mention) {
    this.rootView = rootView;
    this.title = title;
    this.detail = detail;
    this.mention = mention;
  }

  @NonNull
  public static ListItemTitleDetailMentionBinding bind(@NonNull View view) {
    int id;
    missingId: {
      id = R.id.list_item_title;
      TextView title = ViewBindings.findChildViewById(view, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.list_item_detail;
      TextView detail = ViewBindings.findChildViewById(view, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.list_item_mention;
      TextView mention = ViewBindings.findChildViewById(view, id);
      if (mention == null) {
        break missingId;
      }

      return new ListItemTitleDetailMentionBinding((LinearLayout) view, title, detail, mention);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ListItemTitleDetailMentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTitleDetailMentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
