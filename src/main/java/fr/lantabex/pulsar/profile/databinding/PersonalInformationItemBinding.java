package fr.lantabex.pulsar.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import fr.lantabex.pulsar.profile.R;

/**
 * Binding of personal_information_item.xml. Each field is required, and bind throws on the first absent view.
 */
public final class PersonalInformationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView personalInformationText;

  private PersonalInformationItemBinding(@NonNull LinearLayout rootView, @NonNull TextView personalInformationText) {
    this.rootView = rootView;
    this.personalInformationText = personalInformationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInformationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalInformationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.personal_information_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalInformationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.personal_information_text;
      TextView personalInformationText = ViewBindings.findChildViewById(rootView, id);
      if (personalInformationText == null) {
        break missingId;
      }

      return new PersonalInformationItemBinding((LinearLayout) rootView, personalInformationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
