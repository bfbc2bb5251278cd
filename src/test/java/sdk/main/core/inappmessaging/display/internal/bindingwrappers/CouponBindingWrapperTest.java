/*
 * Robolectric tests for the coupon binding wrapper. Each test builds a message and passes it to
 * bind, which inflates with a map holding one copy listener plus a dismiss listener. Both
 * listeners append to clicks, so click order can be asserted as a list. The checks cover views
 * found by id under the root view: text and colors parsed with Color.parseColor, visibility, image
 * size limits, click routing, and the layout listener removing itself.
 */
package sdk.main.core.inappmessaging.display.internal.bindingwrappers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.usermost.android.sdk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import sdk.main.core.inappmessaging.display.internal.InAppMessageLayoutConfig;
import sdk.main.core.inappmessaging.model.Action;
import sdk.main.core.inappmessaging.model.CampaignMetadata;
import sdk.main.core.inappmessaging.model.CardMessage;
import sdk.main.core.inappmessaging.model.CouponMessage;
import sdk.main.core.inappmessaging.model.ImageData;
import sdk.main.core.inappmessaging.model.InAppMessage;
import sdk.main.core.inappmessaging.model.Text;

@RunWith(RobolectricTestRunner.class)
public class CouponBindingWrapperTest {

    /**
     * JUnit creates a new test class instance for each test, so every test gets its own activity
     * and an empty clicks list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Action action = new Action("https://example.com/copy", null);
    private final List<String> clicks = new ArrayList<>();
    private final View.OnClickListener dismiss = v -> clicks.add("dismiss");
    /**
     * Holds the listener the latest inflate returned, for the layout-pass test to register.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Base coupon that builds without error, with a distinct color for each field, so an assertion
     * shows which field painted which view. Title #111111, description #222222, CTA background
     * #333333 and CTA label #444444. Tests override single fields before building.
     */
    private CouponMessage.Builder coupon() {
        return CouponMessage.builder()
                .setTitle(new Text("10% off", "#111111"))
                .setDescription(new Text("On your next order", "#222222"))
                .setCouponCode("SAVE10")
                .setCtaBgColor("#333333")
                .setCtaLabelColor("#444444")
                .setAction(action);
    }

    /**
     * Config 300 by 400 is max height, then width; the first test expects the image view's max
     * height 300 and max width 400.
     */
    private CouponBindingWrapper bind(InAppMessage message) {
        CouponBindingWrapper binding = new CouponBindingWrapper(
                new InAppMessageLayoutConfig(300, 400), activity.getLayoutInflater(), message);
        // The action used as the key is the same instance the coupon carries, so the copy button
        // is expected to reach this listener.
        layoutListener = binding.inflate(
                Collections.singletonMap(action, v -> clicks.add("copy")), dismiss);
        return binding;
    }

    private static TextView text(CouponBindingWrapper binding, int id) {
        return binding.getRootView().findViewById(id);
    }

    /**
     * Assumes a ColorDrawable background; any other drawable makes the cast throw
     * ClassCastException and fails the test.
     */
    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * Expects the code SAVE10 in label color #444444 on a code container of #333333, the dialog
     * background #555555, the title and description in their own colors, and a visible image
     * capped at 300 by 400.
     */
    @Test
    public void showsCouponValuesAndImageWithUrl() {
        CouponBindingWrapper binding = bind(coupon().setBackgroundHexColor("#555555")
                .setImageData(new ImageData("https://example.com/a.png")).build(new CampaignMetadata(), null));

        TextView code = text(binding, R.id.coupon_txt_view);
        assertEquals("SAVE10", code.getText().toString());
        assertEquals(Color.parseColor("#444444"), code.getCurrentTextColor());
        assertEquals(Color.parseColor("#333333"),
                background(binding.getRootView().findViewById(R.id.coupon_code_container)));
        assertEquals(Color.parseColor("#555555"), background(binding.getDialogView()));
        TextView title = text(binding, R.id.title_txt_view);
        assertEquals("10% off", title.getText().toString());
        assertEquals(Color.parseColor("#111111"), title.getCurrentTextColor());
        TextView description = text(binding, R.id.description_txt_view);
        assertEquals("On your next order", description.getText().toString());
        assertEquals(Color.parseColor("#222222"), description.getCurrentTextColor());
        assertEquals(View.VISIBLE, binding.getImageView().getVisibility());
        assertEquals(300, binding.getImageView().getMaxHeight());
        assertEquals(400, binding.getImageView().getMaxWidth());
    }

    /**
     * An empty title text, a null description and an image whose URL is null are each expected to
     * hide their view with GONE rather than INVISIBLE.
     */
    @Test
    public void hidesEmptyTitleAbsentDescriptionAndImageWithoutUrl() {
        CouponBindingWrapper binding = bind(coupon().setTitle(new Text("", null)).setDescription(null)
                .setImageData(new ImageData(null)).build(new CampaignMetadata(), null));

        assertEquals(View.GONE, text(binding, R.id.title_txt_view).getVisibility());
        assertEquals(View.GONE, text(binding, R.id.description_txt_view).getVisibility());
        assertEquals(View.GONE, binding.getImageView().getVisibility());
    }

    /**
     * Back is sent as down, then up, and only the up event dismisses. The expected list is
     * therefore copy, one dismiss from collapse and one from back, three entries in total.
     * getDismissListener must return the very instance passed to inflate.
     */
    @Test
    public void copyCallsActionListenerAndCollapseOrBackDismisses() {
        CouponBindingWrapper binding = bind(coupon().build(new CampaignMetadata(), null));

        binding.getRootView().findViewById(R.id.copy_btn).performClick();
        binding.getCollapseButton().performClick();
        binding.getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        binding.getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertEquals(List.of("copy", "dismiss", "dismiss"), clicks);
        assertSame(dismiss, binding.getDismissListener());
    }

    /**
     * A card message has no title, coupon code or action, so the code view stays empty, yet
     * collapse is still wired to dismiss.
     */
    @Test
    public void cardMessageBindsNothingButCollapseStillDismisses() {
        CouponBindingWrapper binding = bind(new CardMessage(new CampaignMetadata(), null, null, null));

        assertEquals("", text(binding, R.id.coupon_txt_view).getText().toString());
        binding.getCollapseButton().performClick();
        assertEquals(List.of("dismiss"), clicks);
    }

    /**
     * The listener is added after setContentView and is seen in the observer's list. Idling the
     * main looper runs a layout pass, after which the listener is expected to have removed itself.
     */
    @Test
    public void layoutListenerRemovesItselfOnFirstLayoutPass() {
        CouponBindingWrapper binding = bind(coupon().build(new CampaignMetadata(), null));
        activity.setContentView(binding.getRootView());
        ViewTreeObserver observer = binding.getImageView().getViewTreeObserver();
        observer.addOnGlobalLayoutListener(layoutListener);
        assertTrue(globalLayoutListeners(observer).contains(layoutListener));

        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(globalLayoutListeners(observer).contains(layoutListener));
    }

    /**
     * Reads the observer's listener list by reflection through the framework-internal fields
     * mOnGlobalLayoutListeners and mData. A rename of either field breaks this helper, not the
     * wrapper.
     */
    private static List<?> globalLayoutListeners(ViewTreeObserver observer) {
        Object listeners = ReflectionHelpers.getField(observer, "mOnGlobalLayoutListeners");
        return ReflectionHelpers.getField(listeners, "mData");
    }
}
