/*
 * Shows the help list as a full-screen dialog. onCreate applies the full-screen style, and
 * onCreateView inflates the layout and sets the dialog window's animation. onViewCreated then
 * applies the app skin colors, fills a vertical list and wires the back button to dismiss. Row
 * clicks are dispatched on the clicked model's position.
 */
package com.c25k.reboot.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.c25k.reboot.R;
import com.c25k.reboot.RunningApp;
import com.c25k.reboot.databinding.FragmentHelpDialogBinding;
import com.c25k.reboot.settings.adapters.SettingsAdapter;
import com.c25k.reboot.settings.utils.SettingsDataFactory;
import com.c25k.reboot.settings.utils.SettingsHelper;
import com.c25k.reboot.utils.ActivityNavigationManager;

public class HelpDialogFragment extends DialogFragment {

    /**
     * No arguments are set; the content comes from SettingsDataFactory.buildHelp() when the view
     * is created.
     */
    public static HelpDialogFragment newInstance() {
        return new HelpDialogFragment();
    }

    private FragmentHelpDialogBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle is called in onCreate, before the dialog is built, so the full-screen theme
        // applies to it.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHelpDialogBinding.inflate(getLayoutInflater());

        // Assigning windowAnimations on the window's attributes selects the animation style used
        // when the dialog enters and leaves.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.MenuDialogAnimation;

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViewSkin();
        setupData();

        binding.imgViewBack.setOnClickListener(v -> dismiss());
    }

    private void setupViewSkin() {
        // Background and title colors are read from the app's current skin data each time the view
        // is created.
        binding.getRoot().setBackgroundColor(RunningApp.getApp().getSkinData().getBackgroundColor());
        binding.txtViewHelp.setTextColor(RunningApp.getApp().getSkinData().getTextColor());
    }

    private void setupData() {
        SettingsAdapter adapter = new SettingsAdapter(SettingsDataFactory.buildHelp());
        binding.recyclerViewHelp.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        binding.recyclerViewHelp.setAdapter(adapter);

        // The click listener is attached after the adapter is set on the list.
        adapter.setItemClickListener(onItemClickListener);
    }

    // Item positions: 27 opens the FAQ, 6 sends feedback
    private final SettingsAdapter.OnItemClickListener onItemClickListener = model -> {
        // A null model is ignored, and any position other than the two handled ones does nothing.
        if (model != null) {
            switch (model.getPosition()) {
                case 27:
                    ActivityNavigationManager.startFaqScreen(getContext());
                    break;
                case 6:
                    SettingsHelper.sendFeedback(getContext());
                    break;
            }
        }
    };
}
