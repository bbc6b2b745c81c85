/*
 * Holds the buttons and text views of a manage section rooted at a LinearLayout. bind takes an
 * already inflated root, finds six children by id in a fixed order and either returns the binding
 * or throws naming the first id it could not find.
 */
package fr.lantabex.pulsar.directdebit.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fr.lantabex.pulsar.directdebit.R;

public final class CoreMandateDetailManageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton manageButton;

  @NonNull
  public final MaterialButton action;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  /**
   * action, description and title come before manageButton here, unlike the field order; bind
   * passes its arguments in this same order.
   */
  private CoreMandateDetailManageBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton action, @NonNull TextView description, @NonNull TextView title,
      @NonNull MaterialButton manageButton, @NonNull TextView descriptionText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
      this.action = action;
      this.description = description;
      this.title = title;
    this.manageButton = manageButton;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreMandateDetailManageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // Lookups run d, U, G0, ddTitle, ddDescription, ddAction; this order decides which id
      // appears in the message when several views are missing.
      id = R.id.d;
      MaterialButton manageButton = ViewBindings.findChildViewById(rootView, id);
      if (manageButton == null) {
        break missingId;
      }

      id = R.id.U;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.G0;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ddTitle;

      TextView title = ViewBindings.findChildViewById(rootView, id);

      if (title == null) {

          break missingId;

      }


      id = R.id.ddDescription;


      TextView description = ViewBindings.findChildViewById(rootView, id);


      if (description == null) {


          break missingId;


      }



      id = R.id.ddAction;



      MaterialButton action = ViewBindings.findChildViewById(rootView, id);



      if (action == null) {



          break missingId;



      }




      // Two parameters are MaterialButton and four are TextView, so swapping two of the same type
      // still compiles but binds views to the wrong fields. The root cast runs only here, after
      // every lookup has succeeded.
      return new CoreMandateDetailManageBinding((LinearLayout) rootView, action, description, title, manageButton,
          descriptionText, titleText);
    }
    // id still holds the failed lookup's value at the moment of the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
