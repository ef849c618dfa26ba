// Stand-in for com.google.android.material.card.MaterialCardView: a FrameLayout whose background is a rounded card with a stroke.
package com.google.android.material.card;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaterialCardView extends FrameLayout {
    private final GradientDrawable card = new GradientDrawable();
    private int strokeColor, strokeWidth;

    public MaterialCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        card.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        setBackground(card);
    }

    public void setCardBackgroundColor(int color) { card.setColor(color); }
    public void setStrokeColor(int color) { strokeColor = color; card.setStroke(strokeWidth, color); }
    public void setStrokeWidth(int width) { strokeWidth = width; card.setStroke(width, strokeColor); }
    public int getStrokeColor() { return strokeColor; }
    public int getStrokeWidth() { return strokeWidth; }
}
