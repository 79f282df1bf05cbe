package word.common.core.base.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The word database: one row a word, with its language code. It is created and filled from the
 * asset words.txt (one line a language: "code:WORD,WORD,...") on the first start, and kept.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, "words.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE words (lang TEXT NOT NULL, word TEXT NOT NULL)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getAssets().open("words.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] parts = line.split(":");
                for (String word : parts[1].split(",")) {
                    ContentValues values = new ContentValues();
                    values.put("lang", parts[0]);
                    values.put("word", word);
                    db.insert("words", null, values);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("words.txt", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Creates and fills the database if this is the first start.
     */
    public void prepare() {
        getWritableDatabase();
    }

    /**
     * Up to count words of the language, in random order.
     */
    public List<String> getWords(String lang, int count) {
        List<String> words = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT word FROM words WHERE lang = ? ORDER BY RANDOM() LIMIT ?",
                new String[]{lang, String.valueOf(count)})) {
            while (cursor.moveToNext()) {
                words.add(cursor.getString(0));
            }
        }
        return words;
    }
}
