/*
 * Creates the graphic fragment on the first call and returns that same instance on later calls;
 * the exercise argument is ignored because this layout does not read it.
 */
package com.c25k.reboot.share.strategy.graphic;

import com.c25k.reboot.database.models.Exercise;
import com.c25k.reboot.share.strategy.ShareLayoutStrategy;

public class GraphicLayoutStrategy implements ShareLayoutStrategy<GraphicLayoutFragment> {
    private GraphicLayoutFragment graphicLayoutFragment = null;

    @Override
    public GraphicLayoutFragment getLayout(final Exercise exercise) {
        if (graphicLayoutFragment == null) {
            graphicLayoutFragment = GraphicLayoutFragment.newInstance();
        }
        return graphicLayoutFragment;
    }
}
