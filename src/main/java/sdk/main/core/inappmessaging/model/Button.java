/*
 * Value object for a button's label text and background hex color, either of which may be null.
 * Equality and hash use both fields through null-tolerant checks, so Action can compare buttons by
 * value.
 */
package sdk.main.core.inappmessaging.model;

import java.util.Objects;

import javax.annotation.Nullable;

public class Button {
    @Nullable
    private final Text text;
    @Nullable
    private final String buttonHexColor;

    public Button(@Nullable Text text, @Nullable String buttonHexColor) {
        this.text = text;
        this.buttonHexColor = buttonHexColor;
    }

    @Nullable
    public Text getText() {
        return text;
    }

    @Nullable
    public String getButtonHexColor() {
        return buttonHexColor;
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, buttonHexColor);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Button)) {
            return false;
        }
        Button other = (Button) obj;
        // Text compares by content, so two buttons with separately built but equal labels are
        // equal.
        return Objects.equals(text, other.text) && Objects.equals(buttonHexColor, other.buttonHexColor);
    }
}
