/*
 * Turns a list of CompanyItem rows into a RecyclerView, choosing each row's layout from its
 * viewType and filling it through view binding. The adapter keeps its own set of expanded
 * positions. Toggling a row or choosing for it redraws just that row with notifyItemChanged and
 * then tells the listener. A company choice is written to the item and saved at once through
 * ConsentItemsBuilder.saveValue, and each bind reads the saved value back to decide what to show.
 * Permission rows show whether fine location is granted and pass the request to the listener. The
 * activity supplies strings and resources and starts URL intents.
 */
package com.c25k.reboot.consentmanagement;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.c25k.reboot.R;
import com.c25k.reboot.databinding.ItemConsentNoticeHeaderBinding;
import com.c25k.reboot.databinding.ItemConsentNoticeParentBinding;
import com.c25k.reboot.databinding.ItemPermissionParentBinding;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The consent list: a header, one expandable row per company with OK / No thanks choices that are
 * stored at once, and permission rows that ask for the permission.
 */
public class ConsentItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * onItemSelected fires after any expand toggle or company choice; onChangePermission fires
     * when the user taps Enable on a permission row that is not yet granted.
     */
    public interface ItemSelectedListener {
        void onItemSelected(int position);

        void onChangePermission(int position, String permission);
    }

    private final Activity activity;
    private final ArrayList<CompanyItem> items;
    private final ItemSelectedListener listener;
    /**
     * Positions of expanded rows; a position not in the set is collapsed, so every row starts
     * collapsed.
     */
    private final Set<Integer> expanded = new HashSet<>();

    public ConsentItemsAdapter(Activity activity, ArrayList<CompanyItem> items, ItemSelectedListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Marks every company row accepted; storing the choices is left to the caller.
     */
    public void acceptAll() {
        for (CompanyItem item : items) {
            // Header and permission rows are skipped because they carry no accept choice.
            if (item.getViewType() == ConsentItemsBuilder.ConsentItemType.COMPANY) {
                item.setAcceptValue(true);
            }
        }
        // Rebinding now shows each company row as accepted, because isAccepted makes chosen true.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's ConsentItemType value is the view type that onCreateViewHolder receives.
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ConsentItemsBuilder.ConsentItemType.COMPANY:
                return new CompanyHolder(ItemConsentNoticeParentBinding.inflate(inflater, parent, false));
            case ConsentItemsBuilder.ConsentItemType.PERMISSION:
                return new PermissionHolder(ItemPermissionParentBinding.inflate(inflater, parent, false));
            // Any view type other than COMPANY or PERMISSION gets the header layout.
            default:
                return new HeaderHolder(ItemConsentNoticeHeaderBinding.inflate(inflater, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CompanyItem item = items.get(position);
        // The holder's class, not the view type, picks the bind path; each holder class comes from
        // one branch of onCreateViewHolder.
        if (holder instanceof CompanyHolder) {
            bindCompany(((CompanyHolder) holder).binding, item, position);
        } else if (holder instanceof PermissionHolder) {
            bindPermission(((PermissionHolder) holder).binding, item, position);
        } else {
            ((HeaderHolder) holder).binding.txtViewConsentNoticeDescription.setText(R.string.features_consent_notice_description);
        }
    }

    private void bindCompany(ItemConsentNoticeParentBinding binding, CompanyItem item, int position) {
        boolean isExpanded = expanded.contains(position);
        // A row shows a choice only once one is stored (1 or 0); -1 leaves both boxes unchecked.
        int stored = ConsentItemsBuilder.getValue(item.getId());
        boolean chosen = stored != -1 || item.isAccepted();

        binding.txtViewItemTitle.setText(item.getName());
        // The status text is empty before any choice, otherwise the accepted or declined string;
        // the check image shows only for an accepted choice.
        binding.txtViewAccepted.setText(!chosen ? "" : activity.getString(item.isAccepted() ? R.string.features_consent_accepted : R.string.features_consent_declined));
        binding.imgViewAcceptResult.setVisibility(chosen && item.isAccepted() ? View.VISIBLE : View.INVISIBLE);
        // While the row is open the expand arrow is turned 180 degrees. When it is closed the
        // child panel is GONE, so it takes no space.
        binding.imgViewExpand.setRotation(isExpanded ? 180 : 0);
        binding.layoutConsentChild.getRoot().setVisibility(isExpanded ? View.VISIBLE : View.GONE);

        binding.layoutConsentChild.txtViewCompanyUsageDescription.setText(item.getDescription());
        binding.layoutConsentChild.txtViewCompanyTerms.setText(R.string.features_consent_terms);
        // The lambda captures this item, so a tap opens the terms URL of the row bound right now.
        binding.layoutConsentChild.txtViewCompanyTerms.setOnClickListener(v -> openUrl(item.getTermsUrl()));
        int icon = item.getIconRes();
        if (icon == 0 && !TextUtils.isEmpty(item.getIconName())) {
            // getIdentifier returns 0 for an unknown name, which hides the logo below. With
            // iconRes 0 and an empty iconName the lookup is skipped and the logo is hidden too.
            icon = activity.getResources().getIdentifier(item.getIconName(), "drawable", activity.getPackageName());
        }
        binding.layoutConsentChild.imgBtnCompanyLogo.setVisibility(icon != 0 ? View.VISIBLE : View.GONE);
        if (icon != 0) {
            binding.layoutConsentChild.imgBtnCompanyLogo.setImageResource(icon);
        }

        // Listeners are cleared before setChecked. Otherwise a recycled row's old listener, which
        // holds another item and position, could fire and save a choice while the new state is
        // applied.
        binding.layoutConsentChild.checkBoxOk.setOnCheckedChangeListener(null);
        binding.layoutConsentChild.checkBoxNoThanks.setOnCheckedChangeListener(null);
        binding.layoutConsentChild.checkBoxOk.setText(R.string.features_consent_ok);
        binding.layoutConsentChild.checkBoxNoThanks.setText(R.string.features_consent_no_thanks);
        binding.layoutConsentChild.checkBoxOk.setChecked(chosen && item.isAccepted());
        binding.layoutConsentChild.checkBoxNoThanks.setChecked(chosen && !item.isAccepted());
        // Only a box becoming checked does anything; unchecking is ignored. choose then rebinds
        // the row and the other box ends up unchecked, so the pair acts like a radio group. For
        // example, checking OK on a declined row saves true and clears No thanks.
        binding.layoutConsentChild.checkBoxOk.setOnCheckedChangeListener((b, checked) -> {
            if (checked) choose(item, true, position);
        });
        binding.layoutConsentChild.checkBoxNoThanks.setOnCheckedChangeListener((b, checked) -> {
            if (checked) choose(item, false, position);
        });

        binding.constraintParentView.setOnClickListener(v -> toggle(position));
    }

    private void bindPermission(ItemPermissionParentBinding binding, CompanyItem item, int position) {
        boolean isExpanded = expanded.contains(position);
        // The state always comes from ACCESS_FINE_LOCATION and is read fresh on each bind, so
        // rebinding after a permission result shows the new state.
        boolean granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        binding.txtViewItemTitle.setText(item.getName());
        binding.txtViewEnable.setText(granted ? R.string.features_consent_enabled : R.string.features_consent_enable);
        binding.imgViewEnableResult.setVisibility(granted ? View.VISIBLE : View.INVISIBLE);
        binding.imgViewExpand.setRotation(isExpanded ? 180 : 0);
        binding.layoutPermissionChild.getRoot().setVisibility(isExpanded ? View.VISIBLE : View.GONE);
        binding.layoutPermissionChild.txtViewPermissionName.setText(item.getTitleFormatted());
        binding.layoutPermissionChild.txtViewPermissionDescription.setText(item.getDescription());
        if (item.getIconRes() != 0) {
            binding.layoutPermissionChild.imgBtnPermissionLogo.setImageResource(item.getIconRes());
        }

        binding.constraintParentView.setOnClickListener(v -> toggle(position));
        binding.txtViewEnable.setOnClickListener(v -> {
            // granted is captured at bind time; once the permission is granted, tapping Enable
            // does nothing.
            if (!granted && listener != null) {
                listener.onChangePermission(position, Manifest.permission.ACCESS_FINE_LOCATION);
            }
        });
    }

    private void choose(CompanyItem item, boolean accepted, int position) {
        item.setAcceptValue(accepted);
        // The choice is saved before notifying, so the rebind's getValue already sees the stored
        // value.
        ConsentItemsBuilder.saveValue(item.getId(), accepted);
        notifyItemChanged(position);
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }

    private void toggle(int position) {
        // Set.remove returns false when the position was absent, and only then is it added, so
        // each call flips the state. For example, collapsed position 3 is added and expands; a
        // second tap removes it and it collapses.
        if (!expanded.remove(position)) {
            expanded.add(position);
        }
        notifyItemChanged(position);
        if (listener != null) {
            listener.onItemSelected(position);
        }
    }

    private void openUrl(String url) {
        // A null or empty URL is ignored and never parsed.
        if (!TextUtils.isEmpty(url)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        final ItemConsentNoticeHeaderBinding binding;

        HeaderHolder(ItemConsentNoticeHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class CompanyHolder extends RecyclerView.ViewHolder {
        final ItemConsentNoticeParentBinding binding;

        CompanyHolder(ItemConsentNoticeParentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    static class PermissionHolder extends RecyclerView.ViewHolder {
        final ItemPermissionParentBinding binding;

        PermissionHolder(ItemPermissionParentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
