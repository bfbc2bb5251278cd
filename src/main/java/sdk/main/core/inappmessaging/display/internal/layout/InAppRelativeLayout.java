/*
 * Relative layout that turns the back key into a dismiss click when a dismiss listener has been
 * set, and otherwise handles keys as usual.
 */
package sdk.main.core.inappmessaging.display.internal.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Root layout of an in-app message; the back key reaching it dismisses the message.
 */
public class InAppRelativeLayout extends RelativeLayout {

    private View.OnClickListener dismissListener;

    public InAppRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDismissListener(View.OnClickListener listener) {
        dismissListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and the up back events are consumed, so nothing else sees either one. The
        // listener runs only on up, so a single press dismisses once. With no listener set, the
        // key goes to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && dismissListener != null) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismissListener.onClick(this);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
