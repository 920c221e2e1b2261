/*
 * A RecyclerView whose top fading edge strength is always zero, so the top edge never fades and
 * the bottom keeps the inherited fade.
 */
package com.melmedor.goodmorning2020stickers.figurinhas;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class BottomFadingRecyclerView extends RecyclerView {
    public BottomFadingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        //Gradiente da borda superior.
        return 0.0f;
    }
}
