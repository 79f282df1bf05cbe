/*
 * Lays the puzzle out in square cells fitted to the view. It draws found words, hints and the live
 * selection as coloured letters or rounded bands, and turns a touch drag into a start cell, a
 * Direction and a length. On release the selection's two end cells go to Puzzle.find; a match is
 * marked found, pulsed if enabled, and reported to the listener. Until setPuzzle is called,
 * drawing does nothing and touches are refused.
 */
package word.search.sopa.deletras.game;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import word.search.sopa.deletras.R;

/**
 * Draws a puzzle's letters and lets a drag from a letter select the letters along the drag's
 * direction; letting go on a hidden word finds it.
 */
public class WSLayout extends View {

    /**
     * Static, so one setting covers every grid; GameActivity sets it from the stored settings in
     * onResume.
     */
    public static boolean letterAnimEnabled;

    /**
     * Indexed by selection length minus one, with the length capped at nine letters.
     */
    private static final int[] SELECT_SOUNDS = {R.raw.s_1, R.raw.s_2, R.raw.s_3, R.raw.s_4,
            R.raw.s_5, R.raw.s_6, R.raw.s_7, R.raw.s_8, R.raw.s_9};

    public interface OnWordFoundListener {
        void onWordFound(WordEntry word);
    }

    public boolean gridOn;
    public boolean marqueeOn;
    private Puzzle puzzle;
    private OnWordFoundListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // the selection: its first cell (selX -1 when none), direction and number of letters
    private int selX = -1, selY, selLen;
    private Direction selDir = Direction.EAST;
    /**
     * The word whose letters pulse, and their current scale; 1 means normal size.
     */
    private WordEntry animWord;
    private float animScale = 1;

    public WSLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setFakeBoldText(true);
    }

    public void setPuzzle(Puzzle puzzle, OnWordFoundListener listener) {
        this.puzzle = puzzle;
        this.listener = listener;
        // Drops any selection or animation left over from the previous puzzle.
        selX = -1;
        animWord = null;
        invalidate();
    }

    private float cell() {
        // Uses the smaller of the two fits so cells stay square. A 1000×1300 px view with 10
        // columns and 13 rows gives min(100, 100) = 100 px.
        return Math.min(getWidth() / (float) puzzle.letters[0].length, getHeight() / (float) puzzle.letters.length);
    }

    private boolean inside(int x, int y) {
        // letters is indexed [row][column], so y is checked against the row count.
        return x >= 0 && y >= 0 && x < puzzle.letters[0].length && y < puzzle.letters.length;
    }

    // a rounded band over len letters from cell x, y in direction d
    private void drawBand(Canvas canvas, int x, int y, Direction d, int len) {
        float cell = cell(), r = cell * 0.42f;
        canvas.save();
        // The origin moves to the first cell's centre and is then rotated by the direction, so the
        // band is drawn along the x axis.
        canvas.translate((x + 0.5f) * cell, (y + 0.5f) * cell);
        canvas.rotate(d.getAngle());
        // A diagonal step spans √2 cells. Three letters on a diagonal with 100 px cells give
        // 2*100*1.4142 ≈ 283 px, plus r at each end.
        float length = (len - 1) * cell * (d.isDiagonal() ? 1.4142f : 1);
        canvas.drawRoundRect(-r, -r, length + r, r, r, r, paint);
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (puzzle == null) return;
        int rows = puzzle.letters.length, cols = puzzle.letters[0].length;
        float cell = cell();
        // Full alpha keeps the found colour non-zero, because 0 in colors means the normal text
        // colour.
        int found = ContextCompat.getColor(getContext(), R.color.found_word) | 0xFF000000;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(1, cell / 16));
        if (gridOn) {
            paint.setColor(ContextCompat.getColor(getContext(), R.color.grid_line));
            for (int i = 0; i <= cols; i++) canvas.drawLine(i * cell, 0, i * cell, rows * cell, paint);
            for (int i = 0; i <= rows; i++) canvas.drawLine(0, i * cell, cols * cell, i * cell, paint);
        }
        // Colour overrides for each cell, where 0 means the default. Where words share a cell, the
        // later word's colour wins.
        int[][] colors = new int[rows][cols];
        boolean[][] animated = new boolean[rows][cols];
        paint.setColor(found);
        for (WordEntry word : puzzle.words) {
            for (int i = 0; i < word.getText().length(); i++) {
                // The OR keeps a cell animated if any word through it is the animated one.
                animated[Puzzle.y(word, i)][Puzzle.x(word, i)] |= word == animWord;
                // With marquee on, found words get an outlined band instead of coloured letters.
                if (word.isFound() && !marqueeOn) {
                    colors[Puzzle.y(word, i)][Puzzle.x(word, i)] = found;
                } else if (!word.isFound() && word.isHinted() && i == 0) {
                    // Only the first letter of an unfound, hinted word is coloured.
                    colors[word.getY()][word.getX()] = ContextCompat.getColor(getContext(), R.color.hint_letter);
                }
            }
            if (word.isFound() && marqueeOn) drawBand(canvas, word.getX(), word.getY(), word.getDirection(), word.getText().length());
        }
        // Found-word bands above were drawn in stroke style; the selection band and the letters
        // are filled.
        paint.setStyle(Paint.Style.FILL);
        int text = ContextCompat.getColor(getContext(), R.color.text_color_n);
        if (selX >= 0) {
            paint.setColor(ContextCompat.getColor(getContext(), R.color.selection));
            // The selection band is drawn before the letters, so the letters stay on top.
            drawBand(canvas, selX, selY, selDir, selLen);
        }
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < cols; x++) {
                paint.setColor(colors[y][x] != 0 ? colors[y][x] : text);
                float scale = animated[y][x] ? animScale : 1;
                // Letters of the animated word shrink from 1.6 times to normal size.
                paint.setTextSize(cell * 0.6f * scale);
                // The baseline sits 0.22 of a cell below the centre, scaled with the letter, so
                // glyphs sit centred in their cells.
                canvas.drawText(String.valueOf(puzzle.letters[y][x]), (x + 0.5f) * cell, (y + 0.5f + 0.22f * scale) * cell, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (puzzle == null) return false;
        float cell = cell();
        int action = event.getActionMasked();
        // A press outside the grid leaves no selection. Returning false means this view gets no
        // further events from that gesture.
        if (action == MotionEvent.ACTION_DOWN) {
            selX = (int) (event.getX() / cell);
            selY = (int) (event.getY() / cell);
            if (!inside(selX, selY)) {
                selX = -1;
                return false;
            }
            selLen = 1;
            SoundPlayer.play(getContext(), SELECT_SOUNDS[0]);
        } else if (selX >= 0 && (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP)) {
            // Offset of the finger from the centre of the start cell.
            float dx = event.getX() - (selX + 0.5f) * cell, dy = event.getY() - (selY + 0.5f) * cell;
            // Screen y grows downward, so dy is negated before taking the angle.
            Direction d = Direction.fromAngle((float) Math.atan2(-dy, dx));
            int[] step = Puzzle.step(d);
            // Length counts cells along the larger offset. With dx 230 px and dy 40 px on 100 px
            // cells, round(2.3) + 1 gives 3 letters.
            int len = Math.round(Math.max(Math.abs(dx), Math.abs(dy)) / cell) + 1;
            while (len > 1 && !inside(selX + step[0] * (len - 1), selY + step[1] * (len - 1))) len--;
            // A sound plays only when the length changes; the sound is chosen by the new length.
            if (len != selLen) SoundPlayer.play(getContext(), SELECT_SOUNDS[Math.min(len, 9) - 1]);
            selDir = d;
            selLen = len;
            if (action == MotionEvent.ACTION_UP) {
                WordEntry word = puzzle.find(selX, selY, selX + step[0] * (len - 1), selY + step[1] * (len - 1));
                // The selection is cleared before reporting, so no band remains even if the
                // listener ends the activity.
                selX = -1;
                if (word != null) found(word);
            }
        } else {
            // Any other action, or a move without a valid press, clears the selection.
            selX = -1;
        }
        invalidate();
        // Once a valid press is taken, every event is consumed so the drag keeps arriving.
        return true;
    }

    private void found(WordEntry word) {
        // The word is marked found before the listener is told, and GameActivity relies on this
        // when counting.
        word.setFound(true);
        if (letterAnimEnabled) {
            animWord = word;
            // The scale runs from 1.6 down to 1 over 400 ms, and each frame triggers a redraw.
            ValueAnimator anim = ValueAnimator.ofFloat(1.6f, 1f).setDuration(400);
            anim.addUpdateListener(a -> {
                animScale = (float) a.getAnimatedValue();
                invalidate();
            });
            anim.start();
        }
        // The listener is called whether or not the animation runs.
        listener.onWordFound(word);
    }
}
