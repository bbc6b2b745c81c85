/*
 * Inflates or binds a layout whose root is a ConstraintLayout and exposes every required child as
 * a public final, non-null field. Both inflate overloads end in bind. bind finds each child by id
 * under the root and stops at the first one that is absent. Otherwise it hands the root and all
 * found views to the private constructor. Fields never change after construction, so a caller may
 * keep the binding as long as it keeps the view tree it came from.
 */
package fr.lantabex.pulsar.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.lantabex.pulsar.accounts.R;
import fr.lantabex.pulsar.ui.widget.ContentLoadingProgressBar;
import fr.lantabex.pulsar.ui.widget.Divider;
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar;

public final class TransactionFilterActivityBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility or elevation is applied
   * to every view it references, so one call shows or hides a whole set of controls. The same
   * holds for transactionBlock, amountsBlock, periodBlock and tagsBlock.
   */
  @NonNull
  public final Group accountBlock;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Divider divider;

  /**
   * A RadioGroup allows at most one checked RadioButton, and getCheckedRadioButtonId returns -1
   * while none is checked, so readers must handle that value. The same holds for
   * operationTypeGroup and flagGroup.
   */
  @NonNull
  public final RadioGroup accountTypeGroup;

  @NonNull
  public final Group transactionBlock;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton button;

  /**
   * A second ConstraintLayout found by id under the root, separate from rootView itself.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * Entered text is read from the TextInputEditText fields, while hint and error display are set
   * on TextInputLayout fields.
   */
  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final TextInputLayout amountLayout;

  @NonNull
  public final TextInputEditText dateInput;

  @NonNull
  public final TextInputLayout dateLayout;

  @NonNull
  public final MaterialCardView dock;

  @NonNull
  public final TextView label;

  @NonNull
  public final Divider secondDivider;

  @NonNull
  public final RadioGroup operationTypeGroup;

  @NonNull
  public final ContentLoadingProgressBar loader;

  @NonNull
  public final TextInputEditText minAmount;

  @NonNull
  public final TextInputLayout minInputLayout;

  @NonNull
  public final TextInputEditText maxAmount;

  @NonNull
  public final TextInputLayout maxInputLayout;

  @NonNull
  public final TextView caption;

  @NonNull
  public final Divider thirdDivider;

  @NonNull
  public final RadioGroup flagGroup;

  @NonNull
  public final TextView hint;

  @NonNull
  public final Group amountsBlock;

  @NonNull
  public final Divider fourthDivider;

  @NonNull
  public final MaterialButton applyButton;

  /**
   * A ScrollView accepts a single direct child, so anything that must scroll has to sit inside
   * that child.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final MaterialButton showMoreTags;

  @NonNull
  public final TextView summary;

  @NonNull
  public final Group periodBlock;

  /**
   * A ChipGroup holds Chip children; getCheckedChipIds returns the ids of the checked ones and is
   * empty when none is checked. tagChips behaves the same way.
   */
  @NonNull
  public final ChipGroup categoryChips;

  @NonNull
  public final ToasterLoadingProgressBar toasterBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final Group tagsBlock;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Divider fifthDivider;

  @NonNull
  public final ChipGroup tagChips;

  /**
   * Arguments are matched by position. A new view must go in the same place in the parameter list,
   * in the assignments and in the call inside bind, or two fields of the same type could silently
   * swap.
   */
  private TransactionFilterActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group accountBlock, @NonNull TextView titleText, @NonNull Divider divider,
      @NonNull RadioGroup accountTypeGroup, @NonNull Group transactionBlock, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton button, @NonNull ConstraintLayout content,
      @NonNull TextInputEditText amountInput, @NonNull TextInputLayout amountLayout,
      @NonNull TextInputEditText dateInput, @NonNull TextInputLayout dateLayout,
      @NonNull MaterialCardView dock, @NonNull TextView label, @NonNull Divider secondDivider,
      @NonNull RadioGroup operationTypeGroup, @NonNull ContentLoadingProgressBar loader,
      @NonNull TextInputEditText minAmount, @NonNull TextInputLayout minInputLayout,
      @NonNull TextInputEditText maxAmount, @NonNull TextInputLayout maxInputLayout,
      @NonNull TextView caption, @NonNull Divider thirdDivider, @NonNull RadioGroup flagGroup,
      @NonNull TextView hint, @NonNull Group amountsBlock, @NonNull Divider fourthDivider,
      @NonNull MaterialButton applyButton, @NonNull ScrollView scrollView,
      @NonNull MaterialButton showMoreTags, @NonNull TextView summary, @NonNull Group periodBlock,
      @NonNull ChipGroup categoryChips, @NonNull ToasterLoadingProgressBar toasterBar,
      @NonNull MaterialToolbar toolbar, @NonNull Group tagsBlock, @NonNull TextView footerText,
      @NonNull Divider fifthDivider, @NonNull ChipGroup tagChips) {
    this.rootView = rootView;
    this.accountBlock = accountBlock;
    this.titleText = titleText;
    this.divider = divider;
    this.accountTypeGroup = accountTypeGroup;
    this.transactionBlock = transactionBlock;
    this.appBar = appBar;
    this.button = button;
    this.content = content;
    this.amountInput = amountInput;
    this.amountLayout = amountLayout;
    this.dateInput = dateInput;
    this.dateLayout = dateLayout;
    this.dock = dock;
    this.label = label;
    this.secondDivider = secondDivider;
    this.operationTypeGroup = operationTypeGroup;
    this.loader = loader;
    this.minAmount = minAmount;
    this.minInputLayout = minInputLayout;
    this.maxAmount = maxAmount;
    this.maxInputLayout = maxInputLayout;
    this.caption = caption;
    this.thirdDivider = thirdDivider;
    this.flagGroup = flagGroup;
    this.hint = hint;
    this.amountsBlock = amountsBlock;
    this.fourthDivider = fourthDivider;
    this.applyButton = applyButton;
    this.scrollView = scrollView;
    this.showMoreTags = showMoreTags;
    this.summary = summary;
    this.periodBlock = periodBlock;
    this.categoryChips = categoryChips;
    this.toasterBar = toasterBar;
    this.toolbar = toolbar;
    this.tagsBlock = tagsBlock;
    this.footerText = footerText;
    this.fifthDivider = fifthDivider;
    this.tagChips = tagChips;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers get the root without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the XML root's layout_ attributes have no parent to build LayoutParams from,
   * so they are dropped until the view is added to a container.
   */
  @NonNull
  public static TransactionFilterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls
   * parent.addView on it.
   */
  @NonNull
  public static TransactionFilterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater returns parent instead
    // of the layout's root, and bind needs the root. Passing parent still lets LayoutParams be
    // generated for that parent type.
    View root = inflater.inflate(R.layout.h1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Freshly inflated trees go through the same checks as any tree passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static TransactionFilterActivityBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this labelled block and falls through to the error code below,
    // with id still set to the id just tried. On success the return inside the block leaves the
    // method, so the error code is never reached.
    missingId: {
      // Each id is stored before its lookup so the error can name it. The result is cast to the
      // local's declared type, so a view of another class under this id throws ClassCastException
      // rather than the missing-view error.
      id = R.id.d;
      Group accountBlock = ViewBindings.findChildViewById(rootView, id);
      if (accountBlock == null) {
        break missingId;
      }

      id = R.id.r;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.s;
      Divider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.t;
      RadioGroup accountTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeGroup == null) {
        break missingId;
      }

      id = R.id.U;
      Group transactionBlock = ViewBindings.findChildViewById(rootView, id);
      if (transactionBlock == null) {
        break missingId;
      }

      id = R.id.V;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.X;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.T0;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.f1;
      TextInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.g1;
      TextInputLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.i1;
      TextInputEditText dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.j1;
      TextInputLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.v1;
      MaterialCardView dock = ViewBindings.findChildViewById(rootView, id);
      if (dock == null) {
        break missingId;
      }

      id = R.id.R1;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.S1;
      Divider secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.T1;
      RadioGroup operationTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (operationTypeGroup == null) {
        break missingId;
      }

      // This id constant is also used for the loader in TransactionDetailsFragmentBinding. The
      // same holds for the ids of scrollView, toasterBar and toolbar below. R.id values are shared
      // across layouts, so an id alone does not say which layout a view came from.
      id = R.id.K2;
      ContentLoadingProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.P2;
      TextInputEditText minAmount = ViewBindings.findChildViewById(rootView, id);
      if (minAmount == null) {
        break missingId;
      }

      id = R.id.Q2;
      TextInputLayout minInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (minInputLayout == null) {
        break missingId;
      }

      id = R.id.V2;
      TextInputEditText maxAmount = ViewBindings.findChildViewById(rootView, id);
      if (maxAmount == null) {
        break missingId;
      }

      id = R.id.W2;
      TextInputLayout maxInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (maxInputLayout == null) {
        break missingId;
      }

      id = R.id.k3;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.l3;
      Divider thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = R.id.m3;
      RadioGroup flagGroup = ViewBindings.findChildViewById(rootView, id);
      if (flagGroup == null) {
        break missingId;
      }

      id = R.id.A3;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.B3;
      Group amountsBlock = ViewBindings.findChildViewById(rootView, id);
      if (amountsBlock == null) {
        break missingId;
      }

      id = R.id.C3;
      Divider fourthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fourthDivider == null) {
        break missingId;
      }

      id = R.id.R3;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.d4;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.D4;
      MaterialButton showMoreTags = ViewBindings.findChildViewById(rootView, id);
      if (showMoreTags == null) {
        break missingId;
      }

      id = R.id.M4;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.N4;
      Group periodBlock = ViewBindings.findChildViewById(rootView, id);
      if (periodBlock == null) {
        break missingId;
      }

      id = R.id.O4;
      ChipGroup categoryChips = ViewBindings.findChildViewById(rootView, id);
      if (categoryChips == null) {
        break missingId;
      }

      id = R.id.U4;
      ToasterLoadingProgressBar toasterBar = ViewBindings.findChildViewById(rootView, id);
      if (toasterBar == null) {
        break missingId;
      }

      id = R.id.X4;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Lookups run in this fixed order, and only the first missing view is named. If, say, the
      // tagsBlock and tagChips ids were both absent, the message would name only the tagsBlock id.
      id = R.id.Y4;
      Group tagsBlock = ViewBindings.findChildViewById(rootView, id);
      if (tagsBlock == null) {
        break missingId;
      }

      id = R.id.b5;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.c5;
      Divider fifthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fifthDivider == null) {
        break missingId;
      }

      // Last lookup; getting past it means every required child was found.
      id = R.id.d5;
      ChipGroup tagChips = ViewBindings.findChildViewById(rootView, id);
      if (tagChips == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // root that is not a ConstraintLayout fails here with ClassCastException.
      return new TransactionFilterActivityBinding((ConstraintLayout) rootView, accountBlock,
          titleText, divider, accountTypeGroup, transactionBlock, appBar, button, content, amountInput,
          amountLayout, dateInput, dateLayout, dock, label, secondDivider, operationTypeGroup, loader,
          minAmount, minInputLayout, maxAmount, maxInputLayout, caption, thirdDivider, flagGroup, hint,
          amountsBlock, fourthDivider, applyButton, scrollView, showMoreTags, summary, periodBlock,
          categoryChips, toasterBar, toolbar, tagsBlock, footerText, fifthDivider, tagChips);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor inflate declares it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
