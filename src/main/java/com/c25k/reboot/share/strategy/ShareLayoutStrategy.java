package com.c25k.reboot.share.strategy;

import com.c25k.reboot.database.models.Exercise;

/**
 * Implementations may hand back the same fragment on every call, so the fragment's state survives
 * repeated calls.
 */
public interface ShareLayoutStrategy<F extends ShareLayoutFragment> {
    /**
     * Must return fragment which contains layout options.
     * There are 3 layout options (Graphic, Camera Roll, Map) which reside in a separate fragment.
     *
     * @param exercise Exercise which contains information required for some layouts. Example: route,
     *                 to display on the map layout.
     */
    F getLayout(Exercise exercise);
}
