/*
 * List adapter that binds WordEntry items into rows inflated from word_item, each holding a
 * WordView with id txt_word. Every row is disabled and unfocusable, so the list only displays
 * words. The caller sets textSize, which is applied in pixels on each bind. notifyDataSetChanged
 * is suppressed while the list is empty.
 */
package word.search.sopa.deletras.game;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import androidx.core.content.ContextCompat;

import java.util.List;

import word.search.sopa.deletras.R;

public class WordListAdapter extends BaseAdapter implements ListAdapter {

    /**
     * Text size in pixels; it stays 0 until the caller sets it.
     */
    public float textSize;
    private List<WordEntry> words;
    private Context context;

    public WordListAdapter(Context context, List<WordEntry> words) {
        this.context = context;
        this.words = words;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Replaces the list without notifying; call refresh afterwards so the rows redraw.
     */
    public void setWords(List<WordEntry> words) {
        this.words = words;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Behaves the same as refresh; both go through the overridden notifyDataSetChanged.
     */
    public void refreshAll() {
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when words are added, removed or reordered.
        return position;
    }

    @Override
    public View getView(int listPosition, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            view = layoutInflater.inflate(R.layout.word_item, null);
        }

        // If the list has shrunk below this position, the view is returned without being rebound.
        if (listPosition < words.size()) {
            WordEntry word = (WordEntry) getItem(listPosition);

            WordView txtWord = view.findViewById(R.id.txt_word);

            txtWord.setWord(word);

            view.setFocusable(false);
            txtWord.setFocusable(false);
            // Colour and size are applied on every bind because a recycled row may come from
            // another word.
            txtWord.setTextColor(ContextCompat.getColor(context, R.color.text_color_n));
            txtWord.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
        }

        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        // With an empty list the notification is dropped, so the list widget keeps showing its
        // previous rows.
        if (words.size() == 0) {
            return;
        }
        super.notifyDataSetChanged();
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }
}
