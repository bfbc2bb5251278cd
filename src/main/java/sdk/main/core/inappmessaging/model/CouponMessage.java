/*
 * Models an immutable coupon in-app message with a required title and coupon code, optional image,
 * description, action and page background, and two call-to-action colors. Instances come only from
 * Builder.build, which checks the title and both CTA colors before calling the private
 * constructor. equals first rejects on a hash mismatch and then compares each field, while
 * hashCode sums the field hashes. getDetails copies the fields into the InAppMessageData built by
 * the superclass, and the action button's colors override the CTA colors.
 */
package sdk.main.core.inappmessaging.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

import sdk.main.core.InAppMessageData;

public class CouponMessage extends InAppMessage {

    @Nullable
    private final ImageData imageData;
    @NonNull
    private final Text title;
    @NonNull
    private final String couponCode;
    @Nullable
    private final Text description;
    @Nullable
    private final String actionBgColor;
    /**
     * Not annotated, but build rejects null or empty, so a built instance always has a non-empty
     * value here.
     */
    private final String actionLabelColor;
    @Nullable
    private final String backgroundHexColor;
    @Nullable
    private final Action action;

    /**
     * Sums the field hashes; an absent action, image, description or background color adds 0.
     */
    @Override
    public int hashCode() {

        // Addition does not depend on order, so values that move between fields can hash alike.
        // For example, hashes 3 and 5 sum to 8 either way, and equals still tells such messages
        // apart.
        int result = 0;

        if(action != null) {
            result += action.hashCode();
        }

        // Objects.hashCode gives 0 for null, and int overflow wraps around, which a hash allows.
        result += Objects.hashCode(imageData) + title.hashCode() + Objects.hashCode(description) +
                couponCode.hashCode() + actionBgColor.hashCode() + actionLabelColor.hashCode() +
                Objects.hashCode(backgroundHexColor);

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CouponMessage)) {
            return false;
        }
        CouponMessage other = (CouponMessage) obj;
        // Equal messages have equal hashes, so a mismatch rejects early; equal hashes prove
        // nothing, so the fields are still compared.
        if (this.hashCode() != other.hashCode()) {
            return false;
        }
        // && binds tighter than ||, so this fails when only the other message has an action or
        // when both have actions that differ; two null actions pass.
        if (action == null
                && other.action != null
                || action != null
                && !this.action.equals(other.action)) {
            return false;
        }
        if (!this.title.equals(other.title)) {
            return false;
        }
        if (!Objects.equals(this.description, other.description)) {
            return false;
        }
        if (!this.couponCode.equals(other.couponCode)) {
            return false;
        }
        // The image and the colors must match too.
        if (!Objects.equals(this.imageData, other.imageData)) {
            return false;
        }
        if (!this.actionBgColor.equals(other.actionBgColor)) {
            return false;
        }

        if (!this.actionLabelColor.equals(other.actionLabelColor)) {
            return false;
        }

        if (!Objects.equals(this.backgroundHexColor, other.backgroundHexColor)) {
            return false;
        }
        return true;
    }

    private CouponMessage(
            @NonNull CampaignMetadata campaignMetadata,
            @Nullable ImageData imageData,
            @Nullable Text description,
            @NonNull Text title,
            @NonNull String couponCode,
            @Nullable Action action,
            @Nullable String actionBgColor,
            @Nullable String actionLabelColor,
            @Nullable String backgroundHexColor,
            @Nullable Map<String, String> data) {
        // The type is fixed to COUPON, and the binding wrapper checks it before casting.
        super(campaignMetadata, MessageType.COUPON, data);
        this.imageData = imageData;
        this.title = title;
        this.couponCode = couponCode;
        this.description = description;
        this.actionBgColor = actionBgColor;
        this.actionLabelColor = actionLabelColor;
        this.backgroundHexColor = backgroundHexColor;
        this.action = action;
    }

    @Override
    @Nullable
    public ImageData getImageData() {
        return imageData;
    }

    @Override
    @Nullable
    public Action getAction() {
        return action;
    }

    @Override
    @NonNull
    public Text getTitle() {
        return title;
    }

    @Override
    @NonNull
    public String getCouponCode() {
        return couponCode;
    }

    @Nullable
    public Text getDescription() {
        return description;
    }

    @Nullable
    public String getCtaBgColor() {
        return actionBgColor;
    }

    @Nullable
    public String getActionLabelColor() {
        return actionLabelColor;
    }

    @Override
    @Nullable
    public String getBackgroundHexColor() { return backgroundHexColor; }

    public static CouponMessage.Builder builder() {
        return new CouponMessage.Builder();
    }

    public static class Builder {
        @Nullable ImageData imageData;
        @Nullable Action action;
        @Nullable Text description;
        @Nullable Text title;
        @Nullable String actionBgColor;
        @Nullable String actionLabelColor;
        @NonNull String couponCode;
        @Nullable String backgroundHexColor;

        public CouponMessage.Builder setImageData(@Nullable ImageData imageData) {
            this.imageData = imageData;
            return this;
        }

        public CouponMessage.Builder setAction(@Nullable Action action) {
            this.action = action;
            return this;
        }

        public CouponMessage.Builder setTitle(@Nullable Text title) {
            this.title = title;
            return this;
        }

        public CouponMessage.Builder setCouponCode(@NonNull String couponCode) {
            this.couponCode = couponCode;
            return this;
        }

        public CouponMessage.Builder setDescription(@Nullable Text description) {
            this.description = description;
            return this;
        }

        public CouponMessage.Builder setCtaBgColor(@Nullable String actionBgColor) {
            this.actionBgColor = actionBgColor;
            return this;
        }

        public CouponMessage.Builder setCtaLabelColor(@Nullable String actionLabelColor) {
            this.actionLabelColor = actionLabelColor;
            return this;
        }

        public CouponMessage.Builder setBackgroundHexColor(@Nullable String backgroundHexColor) {
            this.backgroundHexColor = backgroundHexColor;
            return this;
        }

        /**
         * The checks run in order (title, CTA background, CTA label), and the first failure throws
         * IllegalArgumentException. The title is only checked for null, so a Text with empty text
         * passes, and the binding wrapper then hides the title view.
         */
        public CouponMessage build(CampaignMetadata campaignMetadata, @Nullable Map<String, String> data) {
            if (this.title == null) {
                throw new IllegalArgumentException("Coupon model must have a title");
            }

            // TextUtils.isEmpty is true for both null and "". This checks the CTA background, not
            // backgroundHexColor, which stays optional.
            if (TextUtils.isEmpty(this.actionBgColor)) {
                throw new IllegalArgumentException("Coupon model must have a background color");
            }

            if (TextUtils.isEmpty(this.actionLabelColor)) {
                throw new IllegalArgumentException("");
            }

            return new CouponMessage(
                    campaignMetadata,
                    imageData,
                    description,
                    title,
                    couponCode,
                    action,
                    actionBgColor,
                    actionLabelColor,
                    backgroundHexColor,
                    data);
        }
    }

    @Override
    public InAppMessageData getDetails(){
        // Starts from the superclass's details and then overwrites or fills in the coupon's own
        // fields.
        InAppMessageData msg = super.getDetails();
        msg.title = this.getTitle().getText();
        // build guarantees a non-null title, so these calls need no null check.
        msg.theme.titleColor = this.getTitle().getHexColor();

        msg.theme.actionBgColor = this.getCtaBgColor();
        msg.theme.actionLabelColor = this.getActionLabelColor();

        // May be null, since the background color is optional.
        msg.theme.bgColor = this.getBackgroundHexColor();

        // Without a description, the description text and color keep whatever the superclass set.
        if(this.getDescription()!= null) {
            msg.description = this.getDescription().getText();
            msg.theme.descriptionColor = this.getDescription().getHexColor();
        }

        // An action without a button keeps the coupon's CTA colors.
        if(this.getAction() !=null && this.getAction().getButton() != null){
            msg.theme.actionBgColor = this.getAction().getButton().getButtonHexColor();
            msg.theme.actionLabelColor = this.getAction().getButton().getText().getHexColor();
        }

        if(this.getImageData() != null){
            // Only the URL is copied, not the other image data.
            msg.image = this.getImageData().getImageUrl();
        }

        if(this.getAction() != null){
            // The action URL is always copied. When a button exists, its label is copied and its
            // colors replace the CTA colors set above; for example, a CTA background of "#FFFFFF"
            // gives way to a button color of "#000000".
            msg.action = this.getAction().getActionUrl();

            if(this.getAction().getButton() != null){
                msg.primaryButtonLabel = this.getAction().getButton().getText().getText();

                msg.theme.actionBgColor = this.getAction().getButton().getButtonHexColor();
                msg.theme.actionLabelColor = this.getAction().getButton().getText().getHexColor();
            }
        }

        // Returns the details object the superclass created, now filled in.
        return msg;
    }
}
