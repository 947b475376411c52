/*
 * Plays the game's turn, deal and special sounds. All three are loaded through the shared sound
 * player at construction, and each method plays one stored id.
 */
package games.subra.client.android;

import android.content.Context;

public class GameSoundEffects implements CardGameSounds {
    protected SoundPlayer soundPlayer;
    private int playSoundId;
    private int dealSoundId;
    private int specialSoundId;

    public GameSoundEffects(Context context) {
        soundPlayer = GameManager.getSoundPlayer(context);
        // load returns player ids, and play takes those ids rather than the raw resource ids.
        playSoundId = soundPlayer.load(R.raw.play);
        dealSoundId = soundPlayer.load(R.raw.deal);
        specialSoundId = soundPlayer.load(R.raw.special);
    }

    @Override
    public void playTurn() {
        soundPlayer.play(playSoundId);
    }

    @Override
    public void playDeal() {
        soundPlayer.play(dealSoundId);
    }

    @Override
    public void playSpecial() {
        soundPlayer.play(specialSoundId);
    }

}
