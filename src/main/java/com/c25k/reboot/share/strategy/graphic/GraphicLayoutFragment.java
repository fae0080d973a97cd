package com.c25k.reboot.share.strategy.graphic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.c25k.reboot.R;
import com.c25k.reboot.databinding.ShareFragmentGraphicLayoutBinding;
import com.c25k.reboot.share.strategy.ShareLayoutFragment;

import java.util.ArrayList;
import java.util.List;

public class GraphicLayoutFragment extends ShareLayoutFragment {
    /**
     * Filled in onViewCreated with eight drawables; loadImage picks from it by index modulo its
     * size.
     */
    private final List<Integer> images;
    private ShareFragmentGraphicLayoutBinding binding;

    /**
     * Helper variable to count how much the next image click was clicked to determine what image index
     * should be changed to next, because when there is a switch to next image, we are also changing an
     * image index to handle infinite loop of images.
     */
    private int imageIndexCounter = 0;

    public GraphicLayoutFragment() {
        images = new ArrayList<>();
    }

    public static GraphicLayoutFragment newInstance() {
        return new GraphicLayoutFragment();
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        binding = ShareFragmentGraphicLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list must be filled before loadImage, because a modulo by size 0 throws
        // ArithmeticException.
        initImagesList();
        loadImage();
    }

    /**
     * Image list to switch through.
     */
    private void initImagesList() {
        images.add(R.drawable.share_image_1);
        images.add(R.drawable.share_image_2);
        images.add(R.drawable.share_image_3);
        images.add(R.drawable.share_image_4);
        images.add(R.drawable.share_image_5);
        images.add(R.drawable.share_image_6);
        images.add(R.drawable.share_image_7);
        images.add(R.drawable.share_image_8);
    }

    @Override
    public void onOptionReselected() {
        // Go to next image
        imageIndexCounter++;
        // The counter is never reset, so the position lasts as long as this fragment instance
        // does.
        loadImage();
    }

    /**
     * Load image to the preview view.
     * Algorithm describes how we are determining what image to select on this stage.
     * Example:
     * images.size() == 5;
     * counter = 0;
     * counter % images.size() == 0, so first image will be selected;
     * counter = 1;
     * counter % images.size() == 1, so second image will be selected;
     * ...
     * counter = 6;
     * counter % images.size() = 1, so second image will be selected;
     * Algorithm is a much simpler approach to infinitely set an index for the list.
     */
    private void loadImage() {
        // With the eight images here, counter 9 gives 9 % 8 = 1, the second image, and counter 8
        // wraps back to the first.
        Glide.with(this)
                .load(images.get(imageIndexCounter % images.size()))
                .into(binding.shareImage);
    }
}
