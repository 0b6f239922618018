/*
 * Gives every tile the same inset on all four sides, so neighbouring tiles sit a full spacing
 * apart.
 */
package com.fentanex.rose.wallpapers;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Spaces the grid's tiles: half the spacing on each side of a tile, the whole between two. */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int halfSpacing;

    public GridSpacingDecoration(Context context, float dp) {
        // Converts dp to pixels, then halves and rounds: at density 1, 4 dp gives 2 px per side
        // and a 4 px gap.
        this.halfSpacing = Math.round(dp * context.getResources().getDisplayMetrics().density / 2);
    }

    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
