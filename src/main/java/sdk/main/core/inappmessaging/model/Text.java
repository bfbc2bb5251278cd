/*
 * Value object for a piece of text and its hex color, either of which may be null. Equality and
 * hash use both fields, so tests can compare a message's title with a freshly built Text.
 */
package sdk.main.core.inappmessaging.model;

import java.util.Objects;

import javax.annotation.Nullable;

public class Text {
    @Nullable
    private final String text;
    @Nullable
    private final String hexColor;

    public Text(@Nullable String text, @Nullable String hexColor) {
        this.text = text;
        this.hexColor = hexColor;
    }

    @Nullable
    public String getText() {
        return text;
    }

    @Nullable
    public String getHexColor() {
        return hexColor;
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, hexColor);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Text)) {
            return false;
        }
        Text other = (Text) obj;
        return Objects.equals(text, other.text) && Objects.equals(hexColor, other.hexColor);
    }
}
