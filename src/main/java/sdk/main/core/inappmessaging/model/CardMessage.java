/*
 * Card message model that tags itself CARD through the base constructor and keeps two optional
 * images, one per orientation. It overrides none of the base getters. As a result, title, action,
 * coupon code, image and background color all return null, and getDetails returns an empty details
 * object.
 */
package sdk.main.core.inappmessaging.model;

import java.util.Map;

import javax.annotation.Nullable;

/**
 * Card in-app message model: a portrait and a landscape image, either of which may be absent.
 */
public class CardMessage extends InAppMessage {

    @Nullable
    private final ImageData portraitImageData;
    @Nullable
    private final ImageData landscapeImageData;

    public CardMessage(CampaignMetadata campaignMetadata,
                       @Nullable ImageData portraitImageData,
                       @Nullable ImageData landscapeImageData,
                       @Nullable Map<String, String> data) {
        super(campaignMetadata, MessageType.CARD, data);
        this.portraitImageData = portraitImageData;
        this.landscapeImageData = landscapeImageData;
    }

    @Nullable
    public ImageData getPortraitImageData() {
        return portraitImageData;
    }

    @Nullable
    public ImageData getLandscapeImageData() {
        return landscapeImageData;
    }
}
