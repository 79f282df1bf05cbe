/*
 * Builds four seeded puzzles of 8 by 8 letters using every direction and hands each to a fresh
 * WSLayout. For each placed word it simulates drags with Screens.drag between letter indexes of
 * that word. A drag one letter short must report nothing. A full drag must report exactly that
 * word once through the listener and mark it found. Repeating the drag must report nothing more.
 * Across the seeds the words must cover all eight directions.
 */
package word.search.sopa.deletras.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import word.search.sopa.deletras.Screens;

@RunWith(RobolectricTestRunner.class)
public class WSLayoutTest {

    @Test
    public void aDragSelectsAlongItsDirectionAndFindsAWordEitherWayRound() {
        List<String> texts = Arrays.asList("APPLE", "HOUSE", "RIVER", "GREEN", "TIGER", "CLOUD",
                "BREAD", "CHAIR", "LIGHT", "OCEAN", "MUSIC", "PLANT", "STONE", "HEART");
        Set<Direction> seen = EnumSet.noneOf(Direction.class);
        for (int seed = 0; seed < 4; seed++) {
            Puzzle puzzle = new Puzzle(texts, 10, 8, 8, Puzzle.directions(2), new Random(seed), null);
            WSLayout grid = new WSLayout(RuntimeEnvironment.getApplication(), null);
            // The view never gets a parent, so its 320 by 320 pixel bounds are set by hand before
            // the puzzle is given to it.
            grid.layout(0, 0, 320, 320);
            List<WordEntry> found = new ArrayList<>();
            // found collects each word the listener reports, in order, so its size counts the
            // reports so far.
            grid.setPuzzle(puzzle, found::add);
            for (int k = 0; k < puzzle.words.size(); k++) {
                WordEntry word = puzzle.words.get(k);
                int last = word.getText().length() - 1;
                // one letter short finds nothing
                Screens.drag(grid, puzzle, word, 0, last - 1);
                assertEquals(k, found.size());
                // Odd-indexed words are dragged from last letter to first, so both reading orders
                // are checked.
                boolean reversed = k % 2 == 1;
                Screens.drag(grid, puzzle, word, reversed ? last : 0, reversed ? 0 : last);
                assertEquals(k + 1, found.size());
                assertTrue(found.get(k) == word && word.isFound());
                // a found word is found once
                Screens.drag(grid, puzzle, word, 0, last);
                assertEquals(k + 1, found.size());
                seen.add(word.getDirection());
            }
        }
        // Across the four seeds, the placed words must cover all eight directions that difficulty
        // 2 allows.
        assertEquals(8, seen.size());
    }
}
