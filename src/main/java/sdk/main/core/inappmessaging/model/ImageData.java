/*
 * Value object for one optional image URL. Two instances are equal when their URLs are equal or
 * both null, and Objects.hashCode gives 0 for a null URL.
 */
package sdk.main.core.inappmessaging.model;

import java.util.Objects;

import javax.annotation.Nullable;

public class ImageData {
    @Nullable
    private final String imageUrl;

    public ImageData(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Nullable
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(imageUrl);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ImageData && Objects.equals(imageUrl, ((ImageData) obj).imageUrl);
    }
}
