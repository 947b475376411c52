package games.subra.client.android;

public class LevelCalculator {
    // Formula: points = 10 * level * (level + 1)

    public static int levelFromPoints(int points){
        if(points <= 0){
            return 0;
        }
        // Inverts the formula with integer division in 2*points/5. For example, 60 points gives
        // sqrt(25) = 5, so level 2.
        return (int) Math.floor((Math.sqrt(1 + (2 * points) / 5) - 1) / 2);
    }

    public static int progressToNextLevel(int points){
        if(points <= 0){
            return 0;
        }
        int level = levelFromPoints(points);
        int base = 10 * (level * (level + 1)); //starting points for current level
        int next = 10 * ((level + 1) * (level + 2)); //starting points for the next level
        // Percent through the current level. For example, 90 points is level 2 with base 60 and
        // next 120, giving 30*100/60 = 50.
        return (points - base) * 100 / (next - base);
    }
}
