package fr.lantabex.pulsar.subscriptionmanagement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import fr.lantabex.pulsar.subscriptionmanagement.R;
import fr.lantabex.pulsar.ui.widget.DotIndicator;

/**
 * Binding of the home insurance promotional offers screen.
 */
public final class MultiRiskHomePromotionalOffersActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager2 formulaChoice;

  @NonNull
  public final DotIndicator dotIndicator;

  @NonNull
  public final RecyclerView formulaDetail;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final MaterialButton insuranceHouseButton;

  @NonNull
  public final MaterialButton insurancePortalButton;

  private MultiRiskHomePromotionalOffersActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ScrollView scrollView, @NonNull TextView title, @NonNull ViewPager2 formulaChoice, @NonNull DotIndicator dotIndicator, @NonNull RecyclerView formulaDetail, @NonNull MaterialCardView dock, @NonNull MaterialButton insuranceHouseButton, @NonNull MaterialButton insurancePortalButton) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.title = title;
    this.formulaChoice = formulaChoice;
    this.dotIndicator = dotIndicator;
    this.formulaDetail = formulaDetail;
    this.dock = dock;
    this.insuranceHouseButton = insuranceHouseButton;
    this.insurancePortalButton = insurancePortalButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiRiskHomePromotionalOffersActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiRiskHomePromotionalOffersActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.multi_risk_home_promotional_offers_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiRiskHomePromotionalOffersActivityBinding bind(@NonNull View rootView) {
    // A missing child throws a NullPointerException naming its id.
    int id;
    missingId: {
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.formula_choice;
      ViewPager2 formulaChoice = ViewBindings.findChildViewById(rootView, id);
      if (formulaChoice == null) {
        break missingId;
      }
      id = R.id.dot_indicator;
      DotIndicator dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }
      id = R.id.formula_detail;
      RecyclerView formulaDetail = ViewBindings.findChildViewById(rootView, id);
      if (formulaDetail == null) {
        break missingId;
      }
      id = R.id.dock;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }
      id = R.id.insurance_house_button;
      MaterialButton insuranceHouseButton = ViewBindings.findChildViewById(rootView, id);
      if (insuranceHouseButton == null) {
        break missingId;
      }
      id = R.id.insurance_portal_button;
      MaterialButton insurancePortalButton = ViewBindings.findChildViewById(rootView, id);
      if (insurancePortalButton == null) {
        break missingId;
      }
      return new MultiRiskHomePromotionalOffersActivityBinding((ConstraintLayout) rootView, scrollView, title, formulaChoice, dotIndicator, formulaDetail, dock, insuranceHouseButton, insurancePortalButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
