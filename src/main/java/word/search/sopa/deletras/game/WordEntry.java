/*
 * One word placed in the puzzle. It holds the text, x and y coordinates, a Direction, a list
 * index, the selected, found, hinted and faded display flags, and the View showing it. compareTo
 * sorts words alphabetically using collation for the language saved in preferences. equals treats
 * two words as equal when one contains the other, either forwards or reversed. hashCode returns a
 * constant so that hash-based collections stay consistent with that loose equality.
 */
package word.search.sopa.deletras.game;

import android.content.Context;
import android.view.View;

import java.text.Collator;
import java.util.Locale;

import word.WordSearch;
import word.a.a.a.storage.PrefsStore;
import word.search.sopa.deletras.R;

public class WordEntry implements Comparable<WordEntry> {

    private Context context;
    private String text;
    private Direction direction;
    private int index;
    private boolean selected;
    private boolean found;
    /**
     * Set to true by WordView when it starts the fade of a found word; read on later binds and
     * draws to restore the faded look without animating again.
     */
    public boolean faded;
    private boolean hinted;

    public View view;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    private int y;
    private int x;

    public WordEntry(String text, int x, int y, Direction direction, Context ctx) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.direction = direction;
        this.context = ctx;
        this.found = false;
        this.selected = false;
        this.hinted = false;
    }

    public String getText() {
        return text;
    }

    public int getY() {
        return y;
    }

    public int getX() {
        return x;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isFound() {
        return found;
    }

    @Override
    public String toString() {
        return getText() + ", x:" + getY() + ", y:" + getX();
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setHinted(boolean hinted) {
        this.hinted = hinted;
    }

    public boolean isHinted() {
        return hinted;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setFound(boolean found) {
        this.found = found;
    }

    @Override
    public int compareTo(WordEntry word2) {
        // Preferences are read and a Collator is built on every comparison, so sorting n words
        // repeats this about n log n times.
        final PrefsStore settings = WordSearch.getInstance().getAppComponent().getPrefsStore();
        Locale locale = null;
        // If reading the language or building the Locale throws, comparisons fall back to English.
        try {
            locale = new Locale(settings.getString(context.getResources().getString(R.string.pref_key_language)));
        } catch (Exception ex) {
            locale = Locale.ENGLISH;
        }
        Collator c = Collator.getInstance(locale);
        // Both strings are lowercased first, so case never affects the order; the collator places
        // accented letters near their base letter, for example "árbol" before "casa".
        return c.compare(this.text.toLowerCase(locale), word2.getText().toLowerCase(locale));
    }

    public Direction getDirection() {
        return direction;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (WordEntry.class != obj.getClass()) {
            return false;
        }
        final WordEntry other = (WordEntry) obj;
        // Reverse case: "SOL" equals "LOS".
        String reverseWord = new StringBuilder(other.text).reverse().toString(); // get a reverse strings
        // case of reverse word
        if (this.text.equals(reverseWord)) {
            return true;
        }
        // case of one word containing the other
        if (this.text.contains(other.text)) {
            return true;
        }
        if (other.text.contains(this.text)) {
            return true;
        }
        // case of one word containing the other reversed
        if (this.text.contains(reverseWord)) {
            return true;
        }
        if (other.text.contains(new StringBuilder(this.text).reverse().toString())) {
            return true;
        }

        // otherwise position, direction and text must all match
        if (this.y != other.y) {
            return false;
        }
        if (this.direction != other.direction) {
            return false;
        }
        if (this.x != other.x) {
            return false;
        }
        if (this.text == null) {
            if (other.text != null) {
                return false;
            }
        } else if (!this.text.equals(other.text)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Equal words can have different texts, so no field-based hash could stay consistent with
        // equals; with a constant, every entry lands in the same hash bucket.
        return 0;
    }
}
