/*
 * Hands out one lazily created map fragment per strategy object and passes it the latest exercise
 * on every call, replacing whatever exercise it held before.
 */
package com.c25k.reboot.share.strategy.map;

import com.c25k.reboot.database.models.Exercise;
import com.c25k.reboot.share.strategy.ShareLayoutStrategy;

public class MapLayoutStrategy implements ShareLayoutStrategy<MapLayoutFragment> {
    private MapLayoutFragment mapLayoutFragment;

    @Override
    public MapLayoutFragment getLayout(Exercise exercise) {
        if (mapLayoutFragment == null) {
            mapLayoutFragment = MapLayoutFragment.newInstance();
        }
        mapLayoutFragment.setExercise(exercise);
        return mapLayoutFragment;
    }
}
