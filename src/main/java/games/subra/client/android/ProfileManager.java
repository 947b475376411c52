/*
 * Simulates a user profile. It sets fixed starting values and gives every game in the list a score
 * from 0 to 29999. Four scheduled tasks then change the nickname, the photo id, the points and one
 * game score, posting an event for each. The change methods for photo and name do nothing.
 */
package games.subra.client.android;

import java.util.HashMap;

public class ProfileManager extends MockService implements SessionData {

    /**
     * Scores keyed by game name, filled for every game at construction.
     */
    private HashMap<String, Integer> scores;
    private GameList gameList;

    private String userId;
    private String userName;
    /**
     * Points are only reported through VipTimeChangedEvent, and no getter here returns them.
     */
    private int points;

    public ProfileManager(TaskDispatcher eventBus, GameList gameList) {
        super(eventBus);
        this.gameList = gameList;
        initDefaults();
        startSimulation();
        start();
    }

    @Override
    public String getUsername() {
        // The username is the constant "1", whatever the profile state.
        return "1";
    }

    @Override
    public String getNickname() {
        return userName;
    }

    @Override
    public String getPhoto() {
        return userId;
    }

    @Override
    public int getPoints(String gameName) {
        // gameName must be in the game list; otherwise get returns null and unboxing throws
        // NullPointerException.
        return scores.get(gameName);
    }

    @Override
    public void uploadPhoto(byte[] imageBytes) {
    }

    @Override
    public void changeName(String param) {
    }

    @Override
    public void checkName(String param) {
    }

    private void initDefaults() {
        userName = "DemoUser";
        // Starts as "3". The simulation later switches it to "1" or "2".
        userId = "3";
        points = 144;
        scores = new HashMap<>();
        initScores();
    }

    private void initScores() {
        for (GameType entry : gameList) {
            // nextInt(30000) gives a score from 0 to 29999.
            scores.put(entry.getName(), random.nextInt(30000));
        }
    }

    /**
     * A simple sample simulation of profile changes
     */
    private void startSimulation() {

        schedule(new Runnable() {
            @Override
            public void run() {
                userName = random.nextBoolean() ? "DemoUser" : "Akbar";
                eventBus.post(new NicknameChangedEvent(userName));
            }
        });

        schedule(new Runnable() {
            @Override
            public void run() {
                // Switches userId between "1" and "2", so getPhoto can change between calls.
                userId = random.nextBoolean() ? "1" : "2";
                eventBus.post(new PhotoChangedEvent(userId));
            }
        });

        schedule(new Runnable() {
            @Override
            public void run() {
                // The new points value runs from 0 to 199.
                points = random.nextInt(200);
                eventBus.post(new VipTimeChangedEvent(points));
            }
        });

        schedule(new Runnable() {
            @Override
            public void run() {
                // gameList must not be empty.
                GameType entry = gameList.get(random.nextInt(gameList.size()));
                int score = random.nextInt(30000);
                // The score is stored before posting, so getPoints already sees the new value when
                // the event arrives.
                scores.put(entry.getName(), score);
                eventBus.post(new GameTypeIntPair(entry, score));
            }
        });

    }

}
