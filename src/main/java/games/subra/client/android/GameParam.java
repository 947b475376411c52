/*
 * Holds one option's name, bounds and default, fixed at construction. The constructor stores them
 * as given and does not check that min ≤ defaultValue ≤ max.
 */
package games.subra.client.android;

/**
 * One option of a game: the room variable name it is sent under and its range and default value.
 */
public class GameParam {
    private final String name;
    private final int min;
    private final int max;
    private final int defaultValue;

    public GameParam(String name, int min, int max, int defaultValue) {
        this.name = name;
        this.min = min;
        this.max = max;
        this.defaultValue = defaultValue;
    }

    public String getName() {
        return name;
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public int getDefaultValue() {
        return defaultValue;
    }
}
