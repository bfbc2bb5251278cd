/*
 * Builds a coupon message, binds it with the coupon binding wrapper inside a Robolectric activity,
 * and prints what a user would see and where each click goes. The order of steps follows the
 * binding contract. Inflate runs first, because the root view and image view are read from the
 * binding after it. The layout listener that inflate returned is then added to the image view's
 * tree observer. Nothing is asserted: the printed lines are the output, so this runs as a
 * demonstration rather than as a check.
 */
package sdk.main.core.inappmessaging;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.usermost.android.sdk.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sdk.main.core.inappmessaging.display.internal.InAppMessageLayoutConfig;
import sdk.main.core.inappmessaging.display.internal.bindingwrappers.CouponBindingWrapper;
import sdk.main.core.inappmessaging.model.Action;
import sdk.main.core.inappmessaging.model.CampaignMetadata;
import sdk.main.core.inappmessaging.model.CouponMessage;
import sdk.main.core.inappmessaging.model.Text;

/**
 * Shows a coupon as a host app would; run with {@code mvn test -Dtest=CouponExample}.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponExample {

    @Test
    public void showCoupon() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The same Action instance is set on the coupon and used as the key of the listener map,
        // so the copy listener is paired with the coupon's action.
        Action copy = new Action("https://example.com/redeem", null);
        CouponMessage coupon = CouponMessage.builder()
                .setTitle(new Text("10% off", "#212121"))
                .setDescription(new Text("On your next order", "#616161"))
                .setCouponCode("SAVE10")
                .setCtaBgColor("#FFF3E0")
                .setCtaLabelColor("#E65100")
                .setAction(copy)
                .build(new CampaignMetadata(), null);

        // Config 600 by 800 is max image height, then max image width.
        CouponBindingWrapper binding = new CouponBindingWrapper(
                new InAppMessageLayoutConfig(600, 800), activity.getLayoutInflater(), coupon);
        ViewTreeObserver.OnGlobalLayoutListener listener = binding.inflate(
                Collections.singletonMap(copy, v -> System.out.println("copy reached the listener for " + copy.getActionUrl())),
                v -> System.out.println("collapse reached the dismiss listener"));
        activity.setContentView(binding.getRootView());
        // The wrapper's test shows this listener removing itself after the first layout pass, so
        // it fires once.
        binding.getImageView().getViewTreeObserver().addOnGlobalLayoutListener(listener);

        View root = binding.getRootView();
        // Prints each view's resource entry name, its text, and whether it is visible. Any state
        // other than VISIBLE, INVISIBLE included, prints as gone.
        for (int id : new int[] {R.id.coupon_txt_view, R.id.title_txt_view, R.id.description_txt_view}) {
            TextView view = root.findViewById(id);
            System.out.println(activity.getResources().getResourceEntryName(id) + ": \"" + view.getText()
                    + "\" " + (view.getVisibility() == View.VISIBLE ? "visible" : "gone"));
        }
        // Copy should print the copy line and collapse the dismiss line, the same routing the
        // wrapper's test asserts with recorded clicks.
        root.findViewById(R.id.copy_btn).performClick();
        binding.getCollapseButton().performClick();
    }
}
