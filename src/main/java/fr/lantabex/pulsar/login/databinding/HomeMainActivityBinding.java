package fr.lantabex.pulsar.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import fr.lantabex.pulsar.login.R;

public final class HomeMainActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView homeBackground;

  @NonNull
  public final ImageView homeBankLogo;

  @NonNull
  public final TextView homeBankTitle;

  @NonNull
  public final RecyclerView homeUsersList;

  @NonNull
  public final RecyclerView homeQuickBalanceList;

  @NonNull
  public final MaterialButton homeLoginButton;

  @NonNull
  public final MaterialButton homeAssistanceButton;

  private HomeMainActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView homeBackground, @NonNull ImageView homeBankLogo, @NonNull TextView homeBankTitle, @NonNull RecyclerView homeUsersList, @NonNull RecyclerView homeQuickBalanceList, @NonNull MaterialButton homeLoginButton, @NonNull MaterialButton homeAssistanceButton) {
    this.rootView = rootView;
    this.homeBackground = homeBackground;
    this.homeBankLogo = homeBankLogo;
    this.homeBankTitle = homeBankTitle;
    this.homeUsersList = homeUsersList;
    this.homeQuickBalanceList = homeQuickBalanceList;
    this.homeLoginButton = homeLoginButton;
    this.homeAssistanceButton = homeAssistanceButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMainActivityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMainActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.home_background;
      ImageView homeBackground = ViewBindings.findChildViewById(rootView, id);
      if (homeBackground == null) {
        break missingId;
      }

      id = R.id.home_bank_logo;
      ImageView homeBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeBankLogo == null) {
        break missingId;
      }

      id = R.id.home_bank_title;
      TextView homeBankTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeBankTitle == null) {
        break missingId;
      }

      id = R.id.home_users_list;
      RecyclerView homeUsersList = ViewBindings.findChildViewById(rootView, id);
      if (homeUsersList == null) {
        break missingId;
      }

      id = R.id.home_quick_balance_list;
      RecyclerView homeQuickBalanceList = ViewBindings.findChildViewById(rootView, id);
      if (homeQuickBalanceList == null) {
        break missingId;
      }

      id = R.id.home_login_button;
      MaterialButton homeLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (homeLoginButton == null) {
        break missingId;
      }

      id = R.id.home_assistance_button;
      MaterialButton homeAssistanceButton = ViewBindings.findChildViewById(rootView, id);
      if (homeAssistanceButton == null) {
        break missingId;
      }

      return new HomeMainActivityBinding((FrameLayout) rootView, homeBackground, homeBankLogo, homeBankTitle, homeUsersList, homeQuickBalanceList, homeLoginButton, homeAssistanceButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
