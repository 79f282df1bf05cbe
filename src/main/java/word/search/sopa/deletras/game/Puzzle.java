package word.search.sopa.deletras.game;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A letter grid (letters[row][col]) hiding words. Each word is tried in turn, at random places in
 * the allowed directions, until count are placed; a word that fits nowhere, or that
 * WordEntry.equals calls equal to a placed one, is left out. The other cells get letters of the
 * words, so each language keeps its own script.
 */
public class Puzzle {

    public final char[][] letters;
    public final List<WordEntry> words = new ArrayList<>();

    public Puzzle(List<String> texts, int count, int cols, int rows, List<Direction> directions,
                  Random random, Context context) {
        letters = new char[rows][cols];
        StringBuilder pool = new StringBuilder();
        for (String text : texts) {
            pool.append(text);
            if (words.size() < count && !words.contains(new WordEntry(text, -1, -1, null, context))) {
                for (int attempt = 0; attempt < 100; attempt++) {
                    WordEntry word = new WordEntry(text, random.nextInt(cols), random.nextInt(rows),
                            directions.get(random.nextInt(directions.size())), context);
                    if (fits(word)) {
                        for (int i = 0; i < text.length(); i++) {
                            letters[y(word, i)][x(word, i)] = text.charAt(i);
                        }
                        words.add(word);
                        break;
                    }
                }
            }
        }
        for (char[] row : letters) {
            for (int x = 0; x < cols; x++) {
                if (row[x] == 0) row[x] = pool.charAt(random.nextInt(pool.length()));
            }
        }
    }

    /**
     * Easy: east and south; medium adds south-east; hard: all eight.
     */
    public static List<Direction> directions(int difficulty) {
        List<Direction> list = new ArrayList<>();
        for (Direction d : Direction.values()) {
            if (difficulty >= 2 || !d.isNorth() && !d.isWest() && (difficulty == 1 || !d.isDiagonal())) {
                list.add(d);
            }
        }
        return list;
    }

    /**
     * The column and row steps of a direction (y grows downward).
     */
    public static int[] step(Direction d) {
        double angle = Math.toRadians(d.getAngle());
        return new int[]{(int) Math.round(Math.cos(angle)), (int) Math.round(Math.sin(angle))};
    }

    public static int x(WordEntry word, int i) {
        return word.getX() + step(word.getDirection())[0] * i;
    }

    public static int y(WordEntry word, int i) {
        return word.getY() + step(word.getDirection())[1] * i;
    }

    private boolean fits(WordEntry word) {
        for (int i = 0; i < word.getText().length(); i++) {
            int x = x(word, i), y = y(word, i);
            if (y < 0 || y >= letters.length || x < 0 || x >= letters[0].length
                    || letters[y][x] != 0 && letters[y][x] != word.getText().charAt(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The unfound word running from one end cell to the other, either way round, or null.
     */
    public WordEntry find(int x0, int y0, int x1, int y1) {
        for (WordEntry word : words) {
            int last = word.getText().length() - 1;
            int wx0 = x(word, 0), wy0 = y(word, 0), wx1 = x(word, last), wy1 = y(word, last);
            if (!word.isFound() && (wx0 == x0 && wy0 == y0 && wx1 == x1 && wy1 == y1
                    || wx0 == x1 && wy0 == y1 && wx1 == x0 && wy1 == y0)) {
                return word;
            }
        }
        return null;
    }
}
