/*
 * Binds the page_view_challenge layout. inflate creates the view tree and passes its root to bind,
 * which resolves twenty-one child views by id and stores them in final public fields through the
 * private constructor. Two of those entries are included layouts, each wrapped in its own
 * SubscriptionButtonBinding by calling that class's bind on the include root that was found.
 * Lookups stop at the first id that returns null, and bind then throws a NullPointerException
 * naming it, so a returned binding never holds a null field. The Group and the three Guidelines
 * are ConstraintLayout helpers, and they are bound so code can change them like ordinary views.
 */
package com.c25k.reboot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.c25k.reboot.R;

public final class PageViewChallengeBinding implements ViewBinding {
    /**
     * Root of the page. It is private and reachable only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View bgView;

    @NonNull
    public final Button btnSeeMore;

    @NonNull
    public final View dividerPrivacyPolicyTermsOfService;

    @NonNull
    public final View dividerRestorePurchasePrivacyPolicy;

    /**
     * A ConstraintLayout Group has no drawing of its own. Setting its visibility applies to the
     * views it references in the layout.
     */
    @NonNull
    public final Group groupBottomActions;

    /**
     * Guidelines are invisible positioning references. Moving one, for example through
     * setGuidelinePercent, moves every view constrained to it.
     */
    @NonNull
    public final Guideline guidelineBottomLimitSubscriptionItems;

    @NonNull
    public final Guideline guidelineCenterVertical;

    @NonNull
    public final Guideline guidelineTopLimitSubscriptionItems;

    @NonNull
    public final ImageView iv100Pushups;

    @NonNull
    public final ImageView iv200Situps;

    @NonNull
    public final ImageView iv200Squats;

    @NonNull
    public final ImageView iv20Pullups;

    @NonNull
    public final ImageView iv7Minutes;

    @NonNull
    public final ImageView ivAppScreens;

    /**
     * Holds a nested binding rather than a View. The included item's views are reached through
     * this object's own fields.
     */
    @NonNull
    public final SubscriptionButtonBinding layoutFirstSubscriptionItem;

    /**
     * Bound from a separate include id, so the two items keep independent references even though
     * they share one binding class.
     */
    @NonNull
    public final SubscriptionButtonBinding layoutSecondSubscriptionItem;

    @NonNull
    public final LinearLayout subscriptionItemsLayout;

    @NonNull
    public final AppCompatTextView tvPrivacyPolicy;

    @NonNull
    public final AppCompatTextView tvRestorePurchases;

    @NonNull
    public final AppCompatTextView tvTermsOfServices;

    @NonNull
    public final View viewSubscriptionBackground;

    /**
     * Private, so that instances come only from bind, after every lookup has succeeded.
     */
    private PageViewChallengeBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView,
            @NonNull Button btnSeeMore, @NonNull View dividerPrivacyPolicyTermsOfService,
            @NonNull View dividerRestorePurchasePrivacyPolicy, @NonNull Group groupBottomActions,
            @NonNull Guideline guidelineBottomLimitSubscriptionItems, @NonNull Guideline guidelineCenterVertical,
            @NonNull Guideline guidelineTopLimitSubscriptionItems, @NonNull ImageView iv100Pushups,
            @NonNull ImageView iv200Situps, @NonNull ImageView iv200Squats, @NonNull ImageView iv20Pullups,
            @NonNull ImageView iv7Minutes, @NonNull ImageView ivAppScreens,
            @NonNull SubscriptionButtonBinding layoutFirstSubscriptionItem,
            @NonNull SubscriptionButtonBinding layoutSecondSubscriptionItem,
            @NonNull LinearLayout subscriptionItemsLayout, @NonNull AppCompatTextView tvPrivacyPolicy,
            @NonNull AppCompatTextView tvRestorePurchases, @NonNull AppCompatTextView tvTermsOfServices,
            @NonNull View viewSubscriptionBackground) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.btnSeeMore = btnSeeMore;
        this.dividerPrivacyPolicyTermsOfService = dividerPrivacyPolicyTermsOfService;
        this.dividerRestorePurchasePrivacyPolicy = dividerRestorePurchasePrivacyPolicy;
        this.groupBottomActions = groupBottomActions;
        this.guidelineBottomLimitSubscriptionItems = guidelineBottomLimitSubscriptionItems;
        this.guidelineCenterVertical = guidelineCenterVertical;
        this.guidelineTopLimitSubscriptionItems = guidelineTopLimitSubscriptionItems;
        this.iv100Pushups = iv100Pushups;
        this.iv200Situps = iv200Situps;
        this.iv200Squats = iv200Squats;
        this.iv20Pullups = iv20Pullups;
        this.iv7Minutes = iv7Minutes;
        this.ivAppScreens = ivAppScreens;
        this.layoutFirstSubscriptionItem = layoutFirstSubscriptionItem;
        this.layoutSecondSubscriptionItem = layoutSecondSubscriptionItem;
        this.subscriptionItemsLayout = subscriptionItemsLayout;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvRestorePurchases = tvRestorePurchases;
        this.tvTermsOfServices = tvTermsOfServices;
        this.viewSubscriptionBackground = viewSubscriptionBackground;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageViewChallengeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent. The caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageViewChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false still lets parent supply layout params, and the call
        // returns the inflated root, which is what bind expects. With true the call would return
        // parent instead.
        View root = inflater.inflate(R.layout.page_view_challenge, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts a page_view_challenge tree that is already inflated. rootView must itself be a
     * ConstraintLayout because of the cast in the return statement.
     */
    @NonNull
    public static PageViewChallengeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // id is set before each search, so a null result leaves it naming the missing view.
            // findViewById searches rootView and all of its descendants, so views nested in inner
            // containers are found from here.
            id = R.id.bgView;
            View bgView = rootView.findViewById(id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.btnSeeMore;
            // The declared type must match the layout element. A view with this id that is not a
            // Button makes the assignment throw ClassCastException rather than the missing-view
            // exception.
            Button btnSeeMore = rootView.findViewById(id);
            if (btnSeeMore == null) {
                break missingId;
            }

            id = R.id.dividerPrivacyPolicyTermsOfService;
            View dividerPrivacyPolicyTermsOfService = rootView.findViewById(id);
            if (dividerPrivacyPolicyTermsOfService == null) {
                break missingId;
            }

            id = R.id.dividerRestorePurchasePrivacyPolicy;
            View dividerRestorePurchasePrivacyPolicy = rootView.findViewById(id);
            if (dividerRestorePurchasePrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.groupBottomActions;
            Group groupBottomActions = rootView.findViewById(id);
            if (groupBottomActions == null) {
                break missingId;
            }

            id = R.id.guidelineBottomLimitSubscriptionItems;
            Guideline guidelineBottomLimitSubscriptionItems = rootView.findViewById(id);
            if (guidelineBottomLimitSubscriptionItems == null) {
                break missingId;
            }

            id = R.id.guidelineCenterVertical;
            Guideline guidelineCenterVertical = rootView.findViewById(id);
            if (guidelineCenterVertical == null) {
                break missingId;
            }

            id = R.id.guidelineTopLimitSubscriptionItems;
            Guideline guidelineTopLimitSubscriptionItems = rootView.findViewById(id);
            if (guidelineTopLimitSubscriptionItems == null) {
                break missingId;
            }

            id = R.id.iv100Pushups;
            ImageView iv100Pushups = rootView.findViewById(id);
            if (iv100Pushups == null) {
                break missingId;
            }

            id = R.id.iv200Situps;
            ImageView iv200Situps = rootView.findViewById(id);
            if (iv200Situps == null) {
                break missingId;
            }

            id = R.id.iv200Squats;
            ImageView iv200Squats = rootView.findViewById(id);
            if (iv200Squats == null) {
                break missingId;
            }

            id = R.id.iv20Pullups;
            ImageView iv20Pullups = rootView.findViewById(id);
            if (iv20Pullups == null) {
                break missingId;
            }

            id = R.id.iv7Minutes;
            ImageView iv7Minutes = rootView.findViewById(id);
            if (iv7Minutes == null) {
                break missingId;
            }

            id = R.id.ivAppScreens;
            ImageView ivAppScreens = rootView.findViewById(id);
            if (ivAppScreens == null) {
                break missingId;
            }

            id = R.id.layoutFirstSubscriptionItem;
            // The include root is fetched as a plain View because only its presence is checked
            // here. The typed lookups of its inner views are left to
            // SubscriptionButtonBinding.bind.
            View layoutFirstSubscriptionItem = rootView.findViewById(id);
            if (layoutFirstSubscriptionItem == null) {
                break missingId;
            }
            // Runs before the later lookups. An exception thrown from this call ends bind before
            // the remaining ids are checked, and it bypasses the message built at the end of this
            // method.
            SubscriptionButtonBinding binding_layoutFirstSubscriptionItem = SubscriptionButtonBinding.bind(layoutFirstSubscriptionItem);

            id = R.id.layoutSecondSubscriptionItem;
            View layoutSecondSubscriptionItem = rootView.findViewById(id);
            if (layoutSecondSubscriptionItem == null) {
                break missingId;
            }
            // Each include is located by its own id first, so the two nested bind calls receive
            // different root views even though they share a binding class.
            SubscriptionButtonBinding binding_layoutSecondSubscriptionItem = SubscriptionButtonBinding.bind(layoutSecondSubscriptionItem);

            id = R.id.subscriptionItemsLayout;
            LinearLayout subscriptionItemsLayout = rootView.findViewById(id);
            if (subscriptionItemsLayout == null) {
                break missingId;
            }

            id = R.id.tvPrivacyPolicy;
            AppCompatTextView tvPrivacyPolicy = rootView.findViewById(id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.tvRestorePurchases;
            AppCompatTextView tvRestorePurchases = rootView.findViewById(id);
            if (tvRestorePurchases == null) {
                break missingId;
            }

            id = R.id.tvTermsOfServices;
            AppCompatTextView tvTermsOfServices = rootView.findViewById(id);
            if (tvTermsOfServices == null) {
                break missingId;
            }

            id = R.id.viewSubscriptionBackground;
            View viewSubscriptionBackground = rootView.findViewById(id);
            if (viewSubscriptionBackground == null) {
                break missingId;
            }

            // Reached only when all twenty-one lookups succeeded. The two include slots receive
            // their nested bindings, not the raw include views.
            return new PageViewChallengeBinding((ConstraintLayout) rootView, bgView, btnSeeMore,
                    dividerPrivacyPolicyTermsOfService, dividerRestorePurchasePrivacyPolicy, groupBottomActions,
                    guidelineBottomLimitSubscriptionItems, guidelineCenterVertical,
                    guidelineTopLimitSubscriptionItems, iv100Pushups, iv200Situps, iv200Squats, iv20Pullups,
                    iv7Minutes, ivAppScreens, binding_layoutFirstSubscriptionItem,
                    binding_layoutSecondSubscriptionItem, subscriptionItemsLayout, tvPrivacyPolicy,
                    tvRestorePurchases, tvTermsOfServices, viewSubscriptionBackground);
        }
        // Example: if tvRestorePurchases is absent, tvTermsOfServices and the views after it are
        // never checked. The message names only a resource of the form
        // package:id/tvRestorePurchases.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
