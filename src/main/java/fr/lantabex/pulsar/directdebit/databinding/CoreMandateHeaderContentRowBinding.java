/*
 * Holds the icons and text views of a header content row rooted at a ConstraintLayout. bind takes
 * an already inflated root, looks up eight children by id in a fixed order and either returns the
 * binding or throws naming the first id it could not find. Six of the fields are TextView and two
 * are ImageView, so the argument order in bind is what matches each view to its field.
 */
package fr.lantabex.pulsar.directdebit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.lantabex.pulsar.directdebit.R;

public final class CoreMandateHeaderContentRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView proSticker;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView titleText;

  /**
   * The four named-id views come first, in the order proSticker, icon, label, detailText, which is
   * the reverse of their lookup order in bind.
   */
  private CoreMandateHeaderContentRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView proSticker, @NonNull ImageView icon, @NonNull TextView label, @NonNull TextView detailText,
      @NonNull TextView amountText, @NonNull ImageView iconImage, @NonNull TextView valueText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
      this.proSticker = proSticker;
      this.icon = icon;
      this.label = label;
      this.detailText = detailText;
    this.amountText = amountText;
    this.iconImage = iconImage;
    this.valueText = valueText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreMandateHeaderContentRowBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // The short ids S, e0, i0 and G0 are checked before the named ones, so they take priority in
      // the error message.
      id = R.id.S;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.e0;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.i0;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.G0;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ddDetailText;

      TextView detailText = ViewBindings.findChildViewById(rootView, id);

      if (detailText == null) {

          break missingId;

      }


      id = R.id.ddLabel;


      TextView label = ViewBindings.findChildViewById(rootView, id);


      if (label == null) {


          break missingId;


      }



      id = R.id.ddIcon;



      ImageView icon = ViewBindings.findChildViewById(rootView, id);



      if (icon == null) {



          break missingId;



      }




      id = R.id.ddProSticker;




      TextView proSticker = ViewBindings.findChildViewById(rootView, id);




      if (proSticker == null) {




          break missingId;




      }





      // The root cast runs only after all eight lookups succeed; a root of another type throws
      // ClassCastException here. Swapping two arguments of the same type still compiles but binds
      // a view to the wrong field.
      return new CoreMandateHeaderContentRowBinding((ConstraintLayout) rootView, proSticker, icon, label, detailText, amountText,
          iconImage, valueText, titleText);
    }
    // id holds whichever lookup returned null, and getResourceName turns it into its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
