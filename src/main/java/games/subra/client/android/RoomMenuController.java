/*
 * Keeps three toolbar items in step with the room settings. The lock icon follows the muted flag,
 * a green level label shows only for a level above zero, and a red label of the game's parameters
 * shows only for games with variables. updateMenu can be called repeatedly, since it rewrites text
 * and visibility each time.
 */
package games.subra.client.android;

import android.content.Context;
import android.view.MenuItem;

public class RoomMenuController {

    private Context context;
    private MenuItem lockItem;
    private MenuItem levelItem;
    private MenuItem gameItem;

    public RoomMenuController(Context context, MenuItem lockItem, MenuItem levelItem, MenuItem gameItem){
        this.context = context;
        this.lockItem = lockItem;
        this.levelItem = levelItem;
        this.gameItem = gameItem;

        // The action views are made once here, and updateMenu casts them back to ColoredTextView.
        levelItem.setActionView(new ColoredTextView(context).setTextColorRes(R.color.subra_green));
        gameItem.setActionView(new ColoredTextView(context).setTextColorRes(R.color.subra_red));
    }

    public void updateMenu(ConversationSettings settings) {
        lockItem.setVisible(settings.isMuted());
        // For example, level 3 shows room_level filled with "3", while level 0 hides the item.
        if (settings.getLevel() > 0) {
            ((ColoredTextView) levelItem.getActionView()).setText(String.format(context.getString(R.string.room_level),
                    String.valueOf(settings.getLevel())));
            levelItem.setVisible(true);
        } else {
            levelItem.setVisible(false);
        }
        if (settings.getStore().getVariables().size() > 0) {
            gameItem.setVisible(true);
            ((ColoredTextView) gameItem.getActionView()).setText(
                    GameManager.getGameInfo(context, settings.getStore()).formatParams(settings.getMembers()));
        } else {
            gameItem.setVisible(false);
        }
    }
}
