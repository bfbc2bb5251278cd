/*
 * Holds the largest height and width, in pixels, that a message's image may take. Both values are
 * fixed at construction and are only read back.
 */
package sdk.main.core.inappmessaging.display.internal;

/**
 * Layout limits for an in-app message, in pixels.
 */
public class InAppMessageLayoutConfig {

    private final int maxImageHeight;
    private final int maxImageWidth;

    public InAppMessageLayoutConfig(int maxImageHeight, int maxImageWidth) {
        this.maxImageHeight = maxImageHeight;
        this.maxImageWidth = maxImageWidth;
    }

    public int getMaxImageHeight() {
        return maxImageHeight;
    }

    public int getMaxImageWidth() {
        return maxImageWidth;
    }
}
