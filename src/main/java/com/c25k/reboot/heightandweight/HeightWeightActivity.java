/*
 * Screen for editing height, weight and step sensitivity. onCreate binds the views and fills them
 * from the stored settings, converted by HeightWeightDataManager into the unit chosen on each
 * switch. It then applies skin colours and attaches one shared TextWatcher. Typing in any field,
 * or moving the seek bar, sets wasDataModified. While that flag is set, leaving the screen asks
 * for confirmation. Save checks that the fields are filled, stores the values, clears the flag and
 * leaves. Unit toggles refill the fields while the watcher is detached, so a refill is not counted
 * as a user edit.
 */
package com.c25k.reboot.heightandweight;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.heightandweight.model.HeightWeightData;
import com.c25k.reboot.home.BaseActivity;
import com.c25k.reboot.utils.LogService;
import com.c25k.reboot.utils.SharedPreferencesUtils;
import com.c25k.reboot.view.CustomAlertDialogBuilder;
import com.c25k.reboot.view.CustomisedSwitch;

import java.util.Locale;

public class HeightWeightActivity extends BaseActivity {

    @BindView(R.id.heightWeightScreenRootView)
    ScrollView rootScrollView;

    @BindView(R.id.heightWeightScreenToolbar)
    ConstraintLayout toolbarConstraintLayout;

    @BindView(R.id.heightWeightScreenHeightTitleTextView)
    TextView heightTitleTextView;

    @BindView(R.id.heightWeightScreenWeightTitleTextView)
    TextView weightTitleTextView;

    @BindView(R.id.heightWeightScreenSensitivityTitleTextView)
    TextView sensitivityTitleTextView;

    @BindView(R.id.heightWeightScreenHeightSwitch)
    CustomisedSwitch heightSwitch;

    @BindView(R.id.heightWeightScreenWeightSwitch)
    CustomisedSwitch weightSwitch;

    @BindView(R.id.heightWeightScreenHeightEditText)
    EditText heightEditText;

    @BindView(R.id.heightWeightScreenHeightSecondaryEditText)
    EditText secondaryHeightEditText;

    @BindView(R.id.heightWeightScreenWeightEditText)
    EditText weightEditText;

    @BindView(R.id.heightWeightScreenHeightUnitTextView)
    TextView heightUnitTextView;

    @BindView(R.id.heightWeightScreenHeightSecondaryUnitTextView)
    TextView secondaryHeightUnitTextView;

    @BindView(R.id.heightWeightScreenWeightUnitTextView)
    TextView weightUnitTextView;

    @BindView(R.id.heightWeightScreenSensitivitySeekBar)
    SeekBar sensitivitySeekBar;

    @BindView(R.id.heightWeightScreenInfoImageView)
    ImageView infoIconImageView;

    /**
     * Set by any field edit or seek bar change after setup, and cleared only by save or by
     * confirming to leave.
     */
    private boolean wasDataModified = false;

    /**
     * One watcher instance is shared by all three fields, because removeTextChangedListener needs
     * the same instance that was added.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            //do nothing, only afterTextChanged is relevant
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int before, int count) {
            //do nothing, only afterTextChanged is used for marking changes
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any change counts, even typing back the value that was already there.
            wasDataModified = true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When BaseActivity reports RECREATED, no layout is set and no view is bound, so none of
        // the bound fields are used on this path.
        if (RECREATED) {
            return;
        }
        setContentView(R.layout.activity_height_weight);

        // Binding must come before initViews, because it fills every @BindView field that
        // initViews reads.
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes, a confirmation dialog is shown instead of leaving.
        if (wasDataModified) {
            CustomAlertDialogBuilder alertDialogBuilder = getAlertDialog();
            alertDialogBuilder.setTitle(RunningApp.getApp().getString(R.string.text_warning));
            alertDialogBuilder.setDescription(RunningApp.getApp().getString(R.string.not_saved_info_pop_up_desc));
            // Answering no (left button) keeps the user on the screen. Answering yes clears the
            // flag and calls onBackPressed again, which then takes the else branch and leaves
            // without saving.
            alertDialogBuilder.setButtons(RunningApp.getApp().getString(R.string.no), RunningApp.getApp().getString(R.string.yes), new CustomAlertDialogBuilder.DialogClickListener() {
                /**
                 * Method that is triggered in case of click
                 * on the left (negative) button.
                 */
                @Override
                public void onNegativeButtonClicked() {
                    //do nothing
                }

                /**
                 * Method that is triggered in case of click
                 * on the right (positive) button.
                 */
                @Override
                public void onPositiveButtonClicked() {
                    wasDataModified = false;
                    onBackPressed();
                }
            });
            alertDialogBuilder.showDialog();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.heightWeightScreenCloseImageView)
    public void closeIconClickAction() {
        // The close icon goes through the same unsaved-changes check as the back button.
        onBackPressed();
    }

    @OnClick(R.id.heightWeightScreenInfoImageView)
    public void infoIconClickAction() {
        CustomAlertDialogBuilder alertDialogBuilder = getAlertDialog();
        alertDialogBuilder.setTitle(RunningApp.getApp().getString(R.string.text_info));
        alertDialogBuilder.setDescription(RunningApp.getApp().getString(R.string.height_weight_info_text));
        alertDialogBuilder.setButton(RunningApp.getApp().getString(R.string.text_ok), new CustomAlertDialogBuilder.DialogClickListener() {
            /**
             * Method that is triggered in case of click
             * on the left button.
             */
            @Override
            public void onNegativeButtonClicked() {
                //do nothing
            }

            /**
             * Method that is triggered in case of click
             * on the right button.
             */
            @Override
            public void onPositiveButtonClicked() {
                //do nothing
            }
        });
        alertDialogBuilder.showDialog();
    }

    @OnClick(R.id.heightWeightScreenSaveTextView)
    public void saveClickAction() {
        String firstHeightNumber = heightEditText.getText().toString();
        // The secondary height field is read only when the left (ft) side of the switch is
        // selected; otherwise null is passed on as the second height.
        String secondHeightNumber = heightSwitch.isLeftSelected() ? secondaryHeightEditText.getText().toString() : null;
        String weightNumber = weightEditText.getText().toString();
        // Checks run in order: main height, weight, then secondary height. The first empty field
        // shows its alert, and nothing is saved.
        if (TextUtils.isEmpty(firstHeightNumber)) {
            showAlert(getString(R.string.alert_set_height));
        } else if (TextUtils.isEmpty(weightNumber)) {
            showAlert(getString(R.string.alert_set_weight));
        } else if (heightSwitch.isLeftSelected() && TextUtils.isEmpty(secondHeightNumber)) {
            showAlert(getString(R.string.alert_set_height));
        } else {
            // Sensitivity is saved as the raw seek bar progress, which is 0 to 20 because of
            // setMax in initViews.
            HeightWeightDataManager.saveHeightWeight(firstHeightNumber, secondHeightNumber, weightNumber, sensitivitySeekBar.getProgress());
            LogService.log("TAG_SENSITIVITY_STEPS", "Sensitivity saved:" + sensitivitySeekBar.getProgress());
            Toast.makeText(this, getString(R.string.info_saved), Toast.LENGTH_SHORT).show();
            // The flag is cleared first, so the onBackPressed call that follows leaves directly
            // without the confirmation dialog.
            wasDataModified = false;
            onBackPressed();
        }
    }

    /**
     * Shows a warning with a single OK button that only closes the dialog.
     */
    private void showAlert(String message) {
        CustomAlertDialogBuilder alertDialogBuilder = getAlertDialog();
        alertDialogBuilder.setTitle(RunningApp.getApp().getString(R.string.text_warning));
        alertDialogBuilder.setDescription(message);
        alertDialogBuilder.setButton(RunningApp.getApp().getString(R.string.text_ok), new CustomAlertDialogBuilder.DialogClickListener() {
            /**
             * Method that is triggered in case of click
             * on the left button.
             */
            @Override
            public void onNegativeButtonClicked() {
                //do nothing
            }

            /**
             * Method that is triggered in case of click
             * on the right button.
             */
            @Override
            public void onPositiveButtonClicked() {
                //do nothing
            }
        });
        alertDialogBuilder.showDialog();
    }

    /**
     * Data is loaded and the seek bar position set before the text watcher and seek bar listener
     * are attached, so filling the screen at startup does not mark it as modified.
     */
    private void initViews() {
        //configure seekbar
        sensitivitySeekBar.setMax(20);

        //set up initial data
        setUpData();

        //setup skin colors
        setUpSkin();

        //set up text watcher
        setUpTextWatcher(true);

        //set up seekbar listener
        sensitivitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // fromUser is ignored, so any progress change after attachment, including one made in
            // code, marks the data as modified.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                wasDataModified = true;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                //no implementation required here
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //no implementation required here
            }
        });
    }

    /**
     * Reads the stored settings once. The left side of each switch is the imperial unit (ft, lbs)
     * and the right side is metric; the starting side comes from the stored unit.
     */
    private void setUpData() {
        HeightWeightData heightWeightSettings = SharedPreferencesUtils.getInstance().getHeightWeightSettings();

        // The watcher is detached around the refill so that replacing the text does not set
        // wasDataModified.
        heightSwitch.setUpView(R.string.ft, R.string.cm, !HeightWeightDataManager.isHeightUnitCm(heightWeightSettings), view -> {
            setUpTextWatcher(false);
            // The new unit goes to HeightWeightDataManager at toggle time, before any save, and
            // before the fields are refilled from freshly read settings.
            HeightWeightDataManager.setIsHeightUnitCm(!heightSwitch.isLeftSelected());
            // The refill uses stored values, so any typed but unsaved height is replaced by the
            // stored height in the new unit.
            updateHeightInputFields(heightSwitch.isLeftSelected());
            setUpTextWatcher(true);
        });

        updateHeightInputFields(!HeightWeightDataManager.isHeightUnitCm(heightWeightSettings));

        weightSwitch.setUpView(R.string.lbs, R.string.kg, !HeightWeightDataManager.isWeightUnitKg(heightWeightSettings), view -> {
            setUpTextWatcher(false);
            weightUnitTextView.setText(getString(weightSwitch.isLeftSelected() ? R.string.lbs : R.string.kg));
            HeightWeightDataManager.setIsWeightUnitKg(!weightSwitch.isLeftSelected());
            // As with height, any unsaved weight the user typed is replaced by the stored weight,
            // converted to the newly chosen unit.
            updateEditText(weightEditText, HeightWeightDataManager.getWeightConverted(SharedPreferencesUtils.getInstance().getHeightWeightSettings()));
            setUpTextWatcher(true);
        });

        weightUnitTextView.setText(getString(HeightWeightDataManager.isWeightUnitKg(heightWeightSettings) ? R.string.kg : R.string.lbs));

        updateEditText(weightEditText, HeightWeightDataManager.getWeightConverted(heightWeightSettings));
        sensitivitySeekBar.setProgress(HeightWeightDataManager.getSensitivity(heightWeightSettings));
    }

    /**
     * Each colour comes from the app's current skin data, applied to the background, titles,
     * inputs, unit labels and toolbar.
     */
    private void setUpSkin() {
        rootScrollView.setBackgroundColor(RunningApp.getApp().getSkinData().getBackgroundColor());

        heightTitleTextView.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
        weightTitleTextView.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
        sensitivityTitleTextView.setTextColor(RunningApp.getApp().getSkinData().getTextColor());

        heightEditText.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
        heightUnitTextView.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
        secondaryHeightEditText.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
        secondaryHeightUnitTextView.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
        weightEditText.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
        weightUnitTextView.setTextColor(RunningApp.getApp().getSkinData().getTextColor());

        toolbarConstraintLayout.setBackgroundColor(RunningApp.getApp().getSkinData().getToolbarColor());

        // Only the value "LIGHT", or no stored value, selects the light icon and seek bar
        // drawable; any other value selects the dark ones.
        if (SharedPreferencesUtils.getInstance().get("SKIN_TYPE", "LIGHT").equals("LIGHT")) {
            infoIconImageView.setImageResource(R.drawable.ic_info);
            sensitivitySeekBar.setProgressDrawable(getDrawable(R.drawable.seek_bar_progress_color_light));
        } else {
            infoIconImageView.setImageResource(R.drawable.ic_info_white);
            sensitivitySeekBar.setProgressDrawable(getDrawable(R.drawable.seek_bar_progress_color_dark));
        }
    }

    /**
     * Each removal in the switch callbacks is followed by an add, so the watcher ends up attached
     * to each field once.
     */
    private void setUpTextWatcher(boolean isSetUp) {
        if (isSetUp) {
            heightEditText.addTextChangedListener(textWatcher);
            secondaryHeightEditText.addTextChangedListener(textWatcher);
            weightEditText.addTextChangedListener(textWatcher);
        } else {
            heightEditText.removeTextChangedListener(textWatcher);
            secondaryHeightEditText.removeTextChangedListener(textWatcher);
            weightEditText.removeTextChangedListener(textWatcher);
        }
    }

    /**
     * In feet mode, both fields are shown and filled with the first and second parts of the
     * converted height pair. In cm mode, only the first part is shown and the secondary field is
     * hidden.
     */
    private void updateHeightInputFields(boolean isFt) {
        if (isFt) {
            secondaryHeightEditText.setVisibility(View.VISIBLE);
            secondaryHeightUnitTextView.setVisibility(View.VISIBLE);

            // The settings are read again for each field, so the values reflect the unit that was
            // just set.
            updateEditText(heightEditText, HeightWeightDataManager.getHeightConverted(SharedPreferencesUtils.getInstance().getHeightWeightSettings()).first);
            updateEditText(secondaryHeightEditText, HeightWeightDataManager.getHeightConverted(SharedPreferencesUtils.getInstance().getHeightWeightSettings()).second);
        } else {
            secondaryHeightEditText.setVisibility(View.GONE);
            secondaryHeightUnitTextView.setVisibility(View.GONE);

            updateEditText(heightEditText, HeightWeightDataManager.getHeightConverted(SharedPreferencesUtils.getInstance().getHeightWeightSettings()).first);
        }

        heightUnitTextView.setText(getString(isFt ? R.string.ft : R.string.cm));
    }

    /**
     * "%.0f" rounds to a whole number in the default locale; for example 72.6 is shown as "73".
     * The plain number input type accepts no decimal point.
     */
    private void updateEditText(EditText editText, double value) {
        editText.setText(String.format(Locale.getDefault(), "%.0f", value));
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
