package sdk.main.core.inappmessaging.model;

import java.util.Map;

import javax.annotation.Nullable;

import sdk.main.core.InAppMessageData;

/**
 * Base of the in-app message models. Values a message type does not have answer null.
 */
public abstract class InAppMessage {

    private final CampaignMetadata campaignMetadata;
    private final MessageType messageType;
    @Nullable
    private final Map<String, String> data;

    /**
     * data may be null; campaignMetadata and messageType are stored as given, without checks.
     */
    public InAppMessage(CampaignMetadata campaignMetadata, MessageType messageType,
                        @Nullable Map<String, String> data) {
        this.campaignMetadata = campaignMetadata;
        this.messageType = messageType;
        this.data = data;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    /**
     * Each subclass overrides only the getters its type carries, so callers must null-check every
     * result.
     */
    @Nullable
    public ImageData getImageData() {
        return null;
    }

    @Nullable
    public Action getAction() {
        return null;
    }

    @Nullable
    public Text getTitle() {
        return null;
    }

    @Nullable
    public String getCouponCode() {
        return null;
    }

    @Nullable
    public String getBackgroundHexColor() {
        return null;
    }

    /**
     * A new, empty details object for the subclass to fill.
     */
    public InAppMessageData getDetails() {
        return new InAppMessageData();
    }
}
