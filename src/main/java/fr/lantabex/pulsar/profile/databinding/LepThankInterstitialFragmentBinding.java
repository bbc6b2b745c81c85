package fr.lantabex.pulsar.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import fr.lantabex.pulsar.profile.R;
import fr.lantabex.pulsar.ui.widget.UserReview;

/**
 * Binding of lep_thank_interstitial_fragment.xml. Each field is required, and bind throws on the first absent view.
 */
public final class LepThankInterstitialFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final UserReview userreview;

  private LepThankInterstitialFragmentBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button, @NonNull MaterialCardView dock, @NonNull ScrollView scrollView, @NonNull TextView titleText, @NonNull MaterialToolbar toolbar, @NonNull UserReview userreview) {
    this.rootView = rootView;
    this.button = button;
    this.dock = dock;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.userreview = userreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LepThankInterstitialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LepThankInterstitialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lep_thank_interstitial_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LepThankInterstitialFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.dock;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userreview;
      UserReview userreview = ViewBindings.findChildViewById(rootView, id);
      if (userreview == null) {
        break missingId;
      }

      return new LepThankInterstitialFragmentBinding((LinearLayout) rootView, button, dock, scrollView, titleText, toolbar, userreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
