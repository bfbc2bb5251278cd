package sdk.main.core.inappmessaging.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CouponMessageTest {

    private static final Action ACTION =
            new Action("https://example.com/redeem", new Button(new Text("Redeem", "#FFFFFF"), "#00AA00"));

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

    @Test
    public void builderRefusesMissingTitleAndEmptyCtaColors() {
        assertThrows(IllegalArgumentException.class,
                () -> coupon().setTitle(null).build(new CampaignMetadata(), null));
        assertThrows(IllegalArgumentException.class,
                () -> coupon().setCtaBgColor("").build(new CampaignMetadata(), null));
        assertThrows(IllegalArgumentException.class,
                () -> coupon().setCtaLabelColor(null).build(new CampaignMetadata(), null));
    }
}
