/*
 * Focus listener for a card: on each focus change it animates the focused view's scale and
 * switches the stored card's outline width and color between the focused and unfocused looks.
 */
package app.playback;

import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.valtario.playerapp1.MainActivity;
import com.valtario.playerapp1.R;

public final class CardFocusChangeListener implements View.OnFocusChangeListener {
    public final MaterialCardView card;
    public final MainActivity activity;

    public CardFocusChangeListener(MaterialCardView materialCardView, MainActivity mainActivity) {
        this.card = materialCardView;
        this.activity = mainActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Focused cards grow slightly and get a thicker, colored outline.
        view.animate().scaleX(hasFocus ? 1.03F : 1.0F).scaleY(hasFocus ? 1.03F : 1.0F).setDuration(120L).start();
        // Widths are raw pixel values; an unfocused card keeps a 2-pixel outline but colored
        // transparent, so it is invisible, and the outline goes to the stored card while the scale
        // animation goes to the view that got focus.
        this.card.setStrokeWidth(hasFocus ? 4 : 2);
        this.card.setStrokeColor(this.activity.getColor(hasFocus ? R.color.accent_focus : android.R.color.transparent));
    }
}
