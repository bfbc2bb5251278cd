/*
 * Base for classes that turn one in-app message into a view hierarchy. A subclass receives the
 * layout limits, an inflater and the message when it is constructed. Then inflate builds the views
 * and wires each action's click listener and the dismiss listener. The getters hand back views and
 * settings of that binding, and the tests and example call them only after inflate.
 */
package sdk.main.core.inappmessaging.display.internal.bindingwrappers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.util.Map;

import sdk.main.core.inappmessaging.display.internal.InAppMessageLayoutConfig;
import sdk.main.core.inappmessaging.model.Action;
import sdk.main.core.inappmessaging.model.InAppMessage;

/**
 * Binds an in-app message to its layout.
 */
public abstract class BindingWrapper {

    /**
     * The three fields are shared with subclasses and set once, so one wrapper always binds one
     * message with one config.
     */
    protected final InAppMessageLayoutConfig config;
    protected final LayoutInflater inflater;
    protected final InAppMessage message;

    protected BindingWrapper(InAppMessageLayoutConfig config, LayoutInflater inflater,
                             InAppMessage message) {
        this.config = config;
        this.inflater = inflater;
        this.message = message;
    }

    /**
     * Inflates and binds the layout; returns a listener for the caller to register on the view
     * tree, or null.
     */
    public abstract ViewTreeObserver.OnGlobalLayoutListener inflate(
            Map<Action, View.OnClickListener> actionListeners,
            View.OnClickListener dismissOnClickListener);

    public abstract InAppMessageLayoutConfig getConfig();

    public abstract ImageView getImageView();

    public abstract ViewGroup getRootView();

    public abstract View getDialogView();

    public abstract View.OnClickListener getDismissListener();

    public abstract boolean canSwipeToDismiss();
}
