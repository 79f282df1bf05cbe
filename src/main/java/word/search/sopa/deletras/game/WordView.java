/*
 * TextView that shows one WordEntry. A found word is drawn struck through and faded to 20% alpha;
 * any other word is drawn at full alpha. setWord chooses between markFound, which animates the
 * first fade over 300 ms and records it in word.faded, and clearMark, which sets fadePending so
 * that the next onDraw reapplies the fade instantly.
 */
package word.search.sopa.deletras.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class WordView extends AppCompatTextView {

    /**
     * Set by clearMark and cleared by onDraw or markFound.
     */
    private boolean fadePending;
    private WordEntry word;

    public WordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An already-faded found word is only redrawn; otherwise the fade is animated and word.faded
     * is set, so binding the word again does not animate it a second time.
     */
    public void markFound() {
        if (word != null && word.isFound() && word.faded) {
            fadePending = false;
            invalidate();
        } else if (word != null) {
            fadePending = false;
            word.faded = true;
            animate().alpha(0.2F).setDuration(300).start();
        }
    }

    public void clearMark() {
        fadePending = true;
        // Clears strike-through; onDraw adds it back on each draw while the word is found.
        setPaintFlags(getPaintFlags() &~ Paint.STRIKE_THRU_TEXT_FLAG);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (word != null && word.isFound()) {
            // The flag is set before super.onDraw, so this same pass draws the strike-through.
            setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            super.onDraw(canvas);
            if (fadePending && word.faded && word.isFound()) {
                animate().alpha(0.2F).setDuration(0).start();
                fadePending = false;
            }
        } else {
            fadePending = false;
            // Every draw of a word that is not found resets alpha to 1, undoing a fade left on a
            // recycled row.
            animate().alpha(1).start();
            super.onDraw(canvas);
        }
    }

    public void setWord(WordEntry word) {
        this.word = word;
        if (word != null) {
            setText(word.getText());
            // A found word not yet faded gets the animated fade; a word already faded goes through
            // clearMark, and onDraw then restores the strike-through and the 20% alpha with no
            // animation.
            if (word.isFound() && !word.faded) {
                markFound();
            } else {
                clearMark();
            }
        }
    }
}
