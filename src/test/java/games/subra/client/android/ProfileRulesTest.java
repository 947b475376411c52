/*
 * Calls NameValidator.normalizeName and LevelCalculator directly, with no Android setup or server.
 */
package games.subra.client.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/** The rules a name change and a profile's level rest on: NameValidator with ProfanityFilter, LevelCalculator. */
public class ProfileRulesTest {
    private static void rejects(String name, Class<? extends Exception> expected) {
        try {
            NameValidator.normalizeName(name);
            // fail throws an AssertionError, which is not an Exception, so it escapes the catch
            // below and fails the test.
            fail(name + " was accepted");
        } catch (Exception e) {
            assertEquals(name, expected, e.getClass());
        }
    }

    @Test
    public void namesAreNormalizedThenCheckedForLengthCharactersAndProfanity() throws Exception {
        // The name is trimmed, inner runs of spaces become one, and it is lowercased.
        assertEquals("ab cd", NameValidator.normalizeName("  Ab   Cd "));
        assertEquals("رضا_12", NameValidator.normalizeName("رضا_12"));
        rejects("abc", NameLengthException.class);
        rejects("abcdefghijklmnopq", NameLengthException.class);
        // Two characters fail the length check before the $ is looked at.
        rejects("a$", NameLengthException.class);
        rejects("ab$cd", NameCharsException.class);
        rejects("dayus boy", InvalidNameException.class);
        // punctuation does not split a word
        rejects("d.a.y-u_s", InvalidNameException.class);
    }

    @Test
    public void levelsFollowTenTimesLevelTimesNextLevelPoints() {
        assertEquals(0, LevelCalculator.levelFromPoints(0));
        assertEquals(0, LevelCalculator.levelFromPoints(19));
        assertEquals(1, LevelCalculator.levelFromPoints(20));
        // With level L reached at 10 × L × (L + 1) points, levels start at 20, 60 and 120, so 119
        // is still level 2.
        assertEquals(2, LevelCalculator.levelFromPoints(119));
        assertEquals(3, LevelCalculator.levelFromPoints(120));
        // 90 points lie 30 into the 60 points between level 2 at 60 and level 3 at 120, which is
        // 50 percent.
        assertEquals(50, LevelCalculator.progressToNextLevel(90));
    }
}
