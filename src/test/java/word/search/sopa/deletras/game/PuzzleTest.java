/*
 * Checks Puzzle generation with fixed seeds. For each of three difficulties it builds 20 grids, 8
 * letters wide and 7 high, asking for 6 words each. It reads every placed word back through
 * Puzzle.x and Puzzle.y and requires every cell to hold a letter from the word list. Across the
 * seeds, the directions used must equal the difficulty's set exactly, so each allowed direction
 * appears at least once. A second test checks which of several related words are refused.
 */
package word.search.sopa.deletras.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class PuzzleTest {

    /**
     * ELEVENWORDS has 11 letters, more than either side of the grids below, so it can never be
     * placed, yet its letters still join the pool that filler letters are checked against.
     */
    private static final List<String> WORDS = Arrays.asList("APPLE", "HOUSE", "RIVER", "GREEN",
            "TIGER", "CLOUD", "BREAD", "CHAIR", "LIGHT", "OCEAN", "MUSIC", "PLANT", "ELEVENWORDS");

    @Test
    public void placesWordsInTheDifficultysDirectionsEachReadableAtItsPlace() {
        assertEquals(Arrays.asList(Direction.EAST, Direction.SOUTH), Puzzle.directions(0));
        assertEquals(Arrays.asList(Direction.EAST, Direction.SOUTH, Direction.SOUTH_EAST), Puzzle.directions(1));
        assertEquals(Arrays.asList(Direction.values()), Puzzle.directions(2));
        String pool = String.join("", WORDS);
        for (int difficulty = 0; difficulty < 3; difficulty++) {
            Set<Direction> used = EnumSet.noneOf(Direction.class);
            for (int seed = 0; seed < 20; seed++) {
                Puzzle puzzle = new Puzzle(WORDS, 6, 8, 7, Puzzle.directions(difficulty), new Random(seed), null);
                assertEquals(7, puzzle.letters.length);
                assertEquals(8, puzzle.letters[0].length);
                // Six words are asked for out of 13 offered, so exactly six must be placed.
                assertEquals(6, puzzle.words.size());
                for (WordEntry word : puzzle.words) {
                    used.add(word.getDirection());
                    StringBuilder read = new StringBuilder();
                    for (int i = 0; i < word.getText().length(); i++) {
                        // The grid is indexed row first, so the y of letter i comes before its x.
                        read.append(puzzle.letters[Puzzle.y(word, i)][Puzzle.x(word, i)]);
                    }
                    assertEquals(word.getText(), read.toString());
                }
                for (char[] row : puzzle.letters) {
                    for (char letter : row) {
                        assertTrue(pool.indexOf(letter) >= 0);
                    }
                }
            }
            assertEquals(EnumSet.copyOf(Puzzle.directions(difficulty)), used);
        }
        // a word longer than the grid is left out
        Puzzle puzzle = new Puzzle(WORDS, 20, 8, 7, Puzzle.directions(2), new Random(1), null);
        for (WordEntry word : puzzle.words) {
            // Twenty words are asked for with only 13 offered, and whatever is placed must fit the
            // grid's width of 8.
            assertTrue(word.getText().length() <= 8);
        }
    }

    @Test
    public void refusesAWordEqualToAPlacedOne() {
        // With seed 1 and room for ten words, only CASA and PERRO are placed, in input order. ASAC
        // is CASA reversed, CASAS and ASA overlap it, and the second CASA repeats it, and all four
        // are left out.
        Puzzle puzzle = new Puzzle(Arrays.asList("CASA", "ASAC", "CASAS", "ASA", "PERRO", "CASA"),
                10, 8, 8, Puzzle.directions(2), new Random(1), null);
        List<String> placed = new ArrayList<>();
        for (WordEntry word : puzzle.words) {
            placed.add(word.getText());
        }
        assertEquals(Arrays.asList("CASA", "PERRO"), placed);
    }
}
