/*
 * Shows the consent list in a RecyclerView and lets the user accept everything, toggle single
 * rows, or leave once every company row has a stored choice. The list comes asynchronously from
 * ConsentItemsProvider, and a progress bar stays visible until it arrives. Closing requests the
 * list again and checks it with ConsentItemsBuilder.isAllTermsApproved. The location row drives
 * the permission and settings dialogs, and each return from them refreshes the adapter so the rows
 * redraw.
 */
package com.c25k.reboot.consentmanagement;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.databinding.ActivityConsentManagementBinding;
import com.c25k.reboot.flurry.FlurryEventManager;
import com.c25k.reboot.home.BaseActivity;
import com.c25k.reboot.utils.PermissionUtils;
import com.c25k.reboot.utils.SharedPreferencesUtils;
import com.c25k.reboot.view.SimpleAlertDialogBuilder;

import java.util.ArrayList;

public class ConsentManagementActivity extends BaseActivity {

    private ActivityConsentManagementBinding binding;
    private ConsentItemsAdapter consentItemsAdapter;
    /**
     * Redraws the rows once GPS is switched on; cancelling leaves the list as it is.
     */
    private final GPSPermissionListener gpsPermissionListener = new GPSPermissionListener() {
        @Override
        public void onGPSEnabled() {
            updateConsentAdapter();
        }

        @Override
        public void cancelGPSEnable() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the inherited RECREATED flag is set, this returns before binding and the adapter
        // are created, which is why updateConsentAdapter checks the adapter for null.
        if (RECREATED) return;

        binding = ActivityConsentManagementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        getConsentItems();
        setClickListeners();
    }

    private void setClickListeners() {
        binding.imgViewCloseConsent.setOnClickListener(view -> closeConsentScreen());
        // Only this button finishes without checking the choices; the close icon and the continue
        // button both go through closeConsentScreen.
        binding.layoutFooterButtons.btnAcceptAllAndContinue.setOnClickListener(view -> acceptAllAndContinue());
        binding.layoutFooterButtons.btnContinue.setOnClickListener(view -> closeConsentScreen());
    }

    private void getConsentItems() {
        binding.layoutConsentNotice.consentProgressBar.setVisibility(View.VISIBLE);

        ConsentItemsProvider.INSTANCE.getConsentManagementItems(this, consentItems -> {
            binding.layoutConsentNotice.consentProgressBar.setVisibility(View.GONE);

            setupConsentViews(consentItems);
        });
    }

    private void setupConsentViews(ArrayList<CompanyItem> consentItems) {
        binding.txtViewConsentNotice.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
        binding.rootLayoutConsentNotice.setBackgroundColor(RunningApp.getApp().getSkinData().getBackgroundColor());
        binding.layoutConsentNotice.getRoot().setBackgroundColor(RunningApp.getApp().getSkinData().getBackgroundColor());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.layoutConsentNotice.recyclerViewConsent.setLayoutManager(layoutManager);
        binding.layoutConsentNotice.recyclerViewConsent.addItemDecoration(new SimpleLineItemDecorator(this));
        consentItemsAdapter = new ConsentItemsAdapter(this, consentItems, new ConsentItemsAdapter.ItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                binding.layoutConsentNotice.recyclerViewConsent.scrollToPosition(position);
            }

            @Override
            public void onChangePermission(int position, String permission) {
                binding.layoutConsentNotice.recyclerViewConsent.scrollToPosition(position);
                checkLocationPermissions(locationPermissionListener);
            }
        });
        // For any user type other than EU_USER, the adapter's acceptAll runs before the adapter is
        // attached to the RecyclerView.
        if (userType != UserType.EU_USER)
            consentItemsAdapter.acceptAll();
        binding.layoutConsentNotice.recyclerViewConsent.setAdapter(consentItemsAdapter);
    }

    /**
     * After this, ConsentManagementSDKState sees all five keys at 1 and all_terms_accepted as
     * true, so any key still at -1 also counts as accepted there. The flurry state is refreshed
     * only after the keys are written.
     */
    private void acceptAllAndContinue() {
        if (consentItemsAdapter != null)
            consentItemsAdapter.acceptAll();
        ConsentItemsBuilder.saveAcceptAll();
        SharedPreferencesUtils.getInstance().set("all_terms_accepted", true);
        FlurryEventManager.updateFlurryState();
        finish();
    }

    private void closeConsentScreen() {
        // Requests the list from the provider again instead of reading the adapter, and finishes
        // only when every company row has a stored choice; otherwise an alert asks the user to
        // check the terms.
        ConsentItemsProvider.INSTANCE.getConsentManagementItems(this, consentItems -> {
            if (ConsentItemsBuilder.isAllTermsApproved(consentItems)) {
                finish();
            } else {
                SimpleAlertDialogBuilder.showAlertDialog(this, null, getString(R.string.alert_check_terms),
                        RunningApp.getApp().getString(R.string.text_ok), null);
            }
        });
    }

    /**
     * Back goes through the same check, so it does not finish the screen while any company row is
     * undecided.
     */
    @Override
    public void onBackPressed() {
        closeConsentScreen();
    }

    /**
     * Used when the location row is toggled. With the permission already granted, a dialog offers
     * the settings screen. When it is denied and the system will show no rationale, a dialog
     * offers settings or dismiss; dismiss redraws the rows.
     */
    private final PermissionUtils.PermissionListener locationPermissionListener = new PermissionUtils.PermissionListener() {
        @Override
        public void onPermissionGranted() {
            disableLocation(getString(R.string.alert_disable_location_message));
        }

        @Override
        public void onPermissionDenied() {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION))
                SimpleAlertDialogBuilder.showAlertDialog(ConsentManagementActivity.this,
                        RunningApp.getApp().getString(R.string.text_location_error),
                        RunningApp.getApp().getString(R.string.alert_location_permission),
                        RunningApp.getApp().getString(R.string.text_go_to_settings),
                        RunningApp.getApp().getString(R.string.text_dismiss),
                        (dialog, which) -> {
                            dialog.dismiss();
                            // 124 is the request code onActivityResult checks so that the rows
                            // redraw after returning from settings.
                            PermissionUtils.showSettings(ConsentManagementActivity.this, 124);
                        }, (dialog, which) -> updateConsentAdapter());
        }
    };

    private void disableLocation(String s) {
        SimpleAlertDialogBuilder.showAlertDialog(ConsentManagementActivity.this, "",
                s, getString(R.string.text_go_to_settings), getString(R.string.text_cancel),
                (dialog, which) -> {
                    PermissionUtils.showSettings(this, 124);
                }, (dialog, which) -> {
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // returning from the app settings screen
        if (requestCode == 124) {
            updateConsentAdapter();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // location permission request
        if (requestCode == 243) {
            // On a grant, the rows redraw and the GPS check runs. On a denial with no rationale
            // left, the settings dialog opens with the enable message; otherwise the rows just
            // redraw. Other request codes go to the base class.
            if (PermissionUtils.isPermissionGranted(permissions, grantResults,
                    Manifest.permission.ACCESS_FINE_LOCATION)) {
                updateConsentAdapter();
                checkGPS(gpsPermissionListener);
            } else {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION))
                    disableLocation(getString(R.string.alert_enable_location_message));
                else {
                    updateConsentAdapter();
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Redraws every row; the null check covers calls made before setupConsentViews has run.
     */
    private void updateConsentAdapter() {
        if (consentItemsAdapter != null)
            consentItemsAdapter.notifyDataSetChanged();
    }

}
