/*
 * Value object pairing an optional action URL with an optional button. Equality and hash cover
 * both fields and accept nulls, so actions built from equal values match as map keys.
 */
package sdk.main.core.inappmessaging.model;

import java.util.Objects;

import javax.annotation.Nullable;

public class Action {
    @Nullable
    private final String actionUrl;
    @Nullable
    private final Button button;

    public Action(@Nullable String actionUrl, @Nullable Button button) {
        this.actionUrl = actionUrl;
        this.button = button;
    }

    @Nullable
    public String getActionUrl() {
        return actionUrl;
    }

    @Nullable
    public Button getButton() {
        return button;
    }

    @Override
    public int hashCode() {
        return Objects.hash(actionUrl, button);
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof Action)) {
            return false;
        }
        Action other = (Action) obj;
        return Objects.equals(actionUrl, other.actionUrl) && Objects.equals(button, other.button);
    }
}
