// Stand-in for BadgeView's Badge (q.rorbin.badgeview, not served here): a number badge bound to
// a target view.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {
    Badge bindTarget(View targetView);

    /** 0 hides the badge; a negative number shows a plain dot; above 99 shows "99+". */
    Badge setBadgeNumber(int badgeNum);

    /** Where on the target the badge sits: Gravity.TOP / BOTTOM / CENTER_VERTICAL with START / END / CENTER_HORIZONTAL. */
    Badge setBadgeGravity(int gravity);

    /** Moves the badge inwards from the gravity's edges, in dp if isDpValue else in px. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextSize(float size, boolean isSpValue);
}
