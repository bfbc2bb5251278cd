/*
 * Checks the coupon model through its builder. Build must keep every value and set type COUPON. It
 * must reject a missing title or a null or empty CTA color with IllegalArgumentException. Equality
 * and hash must follow the values. getDetails must fill InAppMessageData from title, description,
 * image and action.
 */
package sdk.main.core.inappmessaging.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdk.main.core.InAppMessageData;

@RunWith(RobolectricTestRunner.class)
public class CouponMessageTest {

    /**
     * The button's label and colors differ from the CTA colors, so the details assertions show
     * which source was used.
     */
    private static final Action ACTION =
            new Action("https://example.com/redeem", new Button(new Text("Redeem", "#FFFFFF"), "#00AA00"));

    /**
     * Minimal valid coupon with no description, image or background color; tests add those when
     * needed.
     */
    private static CouponMessage.Builder coupon() {
        return CouponMessage.builder()
                .setTitle(new Text("10% off", "#111111"))
                .setCouponCode("SAVE10")
                .setCtaBgColor("#222222")
                .setCtaLabelColor("#333333")
                .setAction(ACTION);
    }

    @Test
    public void buildsCouponHoldingItsValues() {
        CouponMessage message = coupon().setBackgroundHexColor("#444444").build(new CampaignMetadata(), null);

        assertEquals(MessageType.COUPON, message.getMessageType());
        assertEquals(new Text("10% off", "#111111"), message.getTitle());
        assertEquals("SAVE10", message.getCouponCode());
        assertEquals("#222222", message.getCtaBgColor());
        assertEquals("#333333", message.getActionLabelColor());
        assertEquals("#444444", message.getBackgroundHexColor());
        assertEquals(ACTION, message.getAction());
    }

    /**
     * Each case starts valid and breaks exactly one field, so the exception can only come from
     * that field.
     */
    @Test
    public void builderRefusesMissingTitleAndEmptyCtaColors() {
        assertThrows(IllegalArgumentException.class,
                () -> coupon().setTitle(null).build(new CampaignMetadata(), null));
        assertThrows(IllegalArgumentException.class,
                () -> coupon().setCtaBgColor("").build(new CampaignMetadata(), null));
        assertThrows(IllegalArgumentException.class,
                () -> coupon().setCtaLabelColor(null).build(new CampaignMetadata(), null));
    }

    /**
     * Each build gets a new CampaignMetadata, which defines no equals, so message equality must
     * not depend on it. Two bare coupons must also be equal, so null description, image and
     * background must compare equal. Changing only the code from SAVE10 to SAVE20 must break
     * equality.
     */
    @Test
    public void equalCouponsAreEqualWithEqualHashesAndAnotherCodeIsNot() {
        CouponMessage.Builder full = coupon().setImageData(new ImageData("https://example.com/a.png"))
                .setDescription(new Text("Today only", "#555555")).setBackgroundHexColor("#444444");
        CouponMessage a = full.build(new CampaignMetadata(), null);
        CouponMessage b = full.build(new CampaignMetadata(), null);
        CouponMessage bare = coupon().build(new CampaignMetadata(), null);
        CouponMessage bareToo = coupon().build(new CampaignMetadata(), null);

        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertEquals(bare, bareToo);
        assertEquals(bare.hashCode(), bareToo.hashCode());
        assertNotEquals(bare, coupon().setCouponCode("SAVE20").build(new CampaignMetadata(), null));
    }

    /**
     * With a button, the details take label, action background and label color from the button:
     * Redeem, #00AA00 and #FFFFFF. With a null button they fall back to the CTA colors #222222 and
     * #333333, and the URL still comes from the action.
     */
    @Test
    public void detailsTakeButtonValuesOrKeepCtaColorsWithoutButton() {
        InAppMessageData details = coupon().setImageData(new ImageData("https://example.com/a.png"))
                .setDescription(new Text("Today only", "#555555")).build(new CampaignMetadata(), null).getDetails();

        assertEquals("10% off", details.title);
        assertEquals("#111111", details.theme.titleColor);
        assertEquals("Today only", details.description);
        assertEquals("#555555", details.theme.descriptionColor);
        assertEquals("https://example.com/a.png", details.image);
        assertEquals("https://example.com/redeem", details.action);
        assertEquals("Redeem", details.primaryButtonLabel);
        assertEquals("#00AA00", details.theme.actionBgColor);
        assertEquals("#FFFFFF", details.theme.actionLabelColor);

        InAppMessageData noButton = coupon().setAction(new Action("https://example.com/copy", null))
                .build(new CampaignMetadata(), null).getDetails();
        assertEquals("https://example.com/copy", noButton.action);
        assertEquals("#222222", noButton.theme.actionBgColor);
        assertEquals("#333333", noButton.theme.actionLabelColor);
    }
}
