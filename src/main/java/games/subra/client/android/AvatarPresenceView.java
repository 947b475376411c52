/*
 * Draws a presence dot as a coloured disc inside a white ring. When linked to an avatar ImageView,
 * it dims that avatar to half opacity unless the presence is Online; setPresence updates both and
 * requests a redraw.
 */
package games.subra.client.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * A dot on a buddy's avatar showing the buddy's presence: green online, grey offline; an offline
 * buddy's avatar is dimmed.
 */
public class AvatarPresenceView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ImageView avatar;
    /**
     * Starts Offline, so the dot is grey until setPresence is called.
     */
    private PresenceState presence = PresenceState.Offline;

    public AvatarPresenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatarImageView(ImageView avatar) {
        this.avatar = avatar;
    }

    public void setPresence(PresenceState presence) {
        this.presence = presence;
        // An avatar linked after setPresence keeps its alpha until the next setPresence call.
        if (avatar != null) {
            avatar.setAlpha(presence == PresenceState.Online ? 1f : 0.5f);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The white circle fills the shorter side; a 40x30 view gives radius 15, and the coloured
        // dot's radius 11.25 leaves a white ring.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        paint.setColor(presence == PresenceState.Online ? Color.rgb(76, 175, 80) : Color.rgb(158, 158, 158));
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * 0.75f, paint);
    }
}
