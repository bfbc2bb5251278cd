/*
 * Inflates the coupon in-app message layout, looks up its views and fills them from a
 * CouponMessage: the coupon code text and color, the backgrounds, whether the title, description
 * and image are shown, and image size limits from the layout config. The copy button gets the
 * click listener mapped to the message's action. The root layout and the collapse button both get
 * the dismiss listener. inflate must run before the getters, since they return view fields that
 * only inflate assigns and that are null until then.
 */
package sdk.main.core.inappmessaging.display.internal.bindingwrappers;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import com.usermost.android.sdk.R;

import java.util.Map;

import sdk.main.core.inappmessaging.display.internal.InAppMessageLayoutConfig;
import sdk.main.core.inappmessaging.display.internal.injection.scopes.InAppMessageScope;
import sdk.main.core.inappmessaging.display.internal.layout.InAppRelativeLayout;
import sdk.main.core.inappmessaging.model.Action;
import sdk.main.core.inappmessaging.model.CardMessage;
import sdk.main.core.inappmessaging.model.CouponMessage;
import sdk.main.core.inappmessaging.model.InAppMessage;
import sdk.main.core.inappmessaging.model.MessageType;

@InAppMessageScope
public class CouponBindingWrapper extends BindingWrapper {

    private ViewGroup couponContentRoot;
    private InAppRelativeLayout couponRoot;
    private ImageView imageView;
    private TextView couponCodeTxtView;
    private TextView titleTxtView;
    private TextView descriptionTxtView;
    private View.OnClickListener mDismissListener;
    private RelativeLayout couponCodeContainer;
    private ImageView copyButton;
    private Button collapseButton;

    /**
     * inflate returns this listener; setLayoutListener can replace it, and the replacement must be
     * set before inflate for inflate to return it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ScrollViewAdjustableListener();

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public CouponBindingWrapper(InAppMessageLayoutConfig config,
                               LayoutInflater inflater, InAppMessage model) {
        super(config, inflater, model);
    }

    @Override
    @Nullable
    public ViewTreeObserver.OnGlobalLayoutListener inflate(
            Map<Action, View.OnClickListener> actionListeners,
            View.OnClickListener dismissOnClickListener) {

        // No parent is passed, so the inflated tree is not attached to any container here.
        View root = inflater.inflate(R.layout.coupon_message_layout, null);

        couponRoot = root.findViewById(R.id.coupon_root);
        couponContentRoot = root.findViewById(R.id.coupon_content_root);
        couponCodeContainer = root.findViewById(R.id.coupon_code_container);
        copyButton = root.findViewById(R.id.copy_btn);
        collapseButton = root.findViewById(R.id.collapse_button);
        imageView = root.findViewById(R.id.image_view);
        couponCodeTxtView = root.findViewById(R.id.coupon_txt_view);
        titleTxtView = root.findViewById(R.id.title_txt_view);
        descriptionTxtView = root.findViewById(R.id.description_txt_view);

        // The assert is checked only when assertions are enabled; otherwise a null type throws
        // NullPointerException at the equals call below.
        assert message.getMessageType() != null;
        // For any other message type the views keep their layout defaults, and only the collapse
        // button is wired below.
        if (message.getMessageType().equals(MessageType.COUPON)) {
            CouponMessage couponMessage = (CouponMessage) message;

            setMessage(couponMessage);
            setLayoutConfig(config);
            setDismissListener(dismissOnClickListener);
            // An action with no entry in the map yields null, which leaves the copy button without
            // a click handler.
            setActionListener(actionListeners.get(couponMessage.getAction()));
        }

        // This is set outside the type check, so the collapse button dismisses the message
        // whatever its type.
        collapseButton.setOnClickListener(dismissOnClickListener);

        return layoutListener;
    }

    private void setMessage(CouponMessage message) {
        couponCodeTxtView.setText(message.getCouponCode());
        // Color.parseColor throws IllegalArgumentException for an unknown color string.
        // CouponMessage.Builder.build rejects a null or empty label color or CTA background, so
        // this parse and the one below always get a non-empty string, but its format is not
        // checked.
        couponCodeTxtView.setTextColor(Color.parseColor(message.getActionLabelColor()));

        // The background color is optional, and when it is empty the layout's own background
        // stays.
        if(!TextUtils.isEmpty(message.getBackgroundHexColor())) {
            couponContentRoot.setBackgroundColor(Color.parseColor(message.getBackgroundHexColor()));
        }

        couponCodeContainer.setBackgroundColor(Color.parseColor(message.getCtaBgColor()));

        // A title or description with empty text, or an absent description, is hidden with GONE,
        // so it takes no space in the layout, and its color is not parsed.
        if (!TextUtils.isEmpty(message.getTitle().getText())) {
            titleTxtView.setVisibility(View.VISIBLE);
            titleTxtView.setText(message.getTitle().getText());
            titleTxtView.setTextColor(Color.parseColor(message.getTitle().getHexColor()));
        } else {
            titleTxtView.setVisibility(View.GONE);
        }

        if (message.getDescription() != null && !TextUtils.isEmpty(message.getDescription().getText())) {
            descriptionTxtView.setVisibility(View.VISIBLE);
            descriptionTxtView.setText(message.getDescription().getText());
            descriptionTxtView.setTextColor(Color.parseColor(message.getDescription().getHexColor()));
        } else {
            descriptionTxtView.setVisibility(View.GONE);
        }

        // Only visibility is decided here, and this class never puts an image into the view.
        imageView.setVisibility((message.getImageData() != null && !TextUtils.isEmpty(message.getImageData().getImageUrl())) ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the image view only when both the portrait and the landscape image data are null.
     */
    private void setImage(CardMessage card) {
        if (card.getPortraitImageData() == null && card.getLandscapeImageData() == null) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
    }

    private void setLayoutConfig(InAppMessageLayoutConfig config) {
        // ImageView applies these limits only when adjustViewBounds is enabled, which the layout
        // decides.
        imageView.setMaxHeight(config.getMaxImageHeight());
        imageView.setMaxWidth(config.getMaxImageWidth());
    }

    private void setActionListener(View.OnClickListener actionListener) {
        copyButton.setOnClickListener(actionListener);
    }

    private void setDismissListener(View.OnClickListener dismissListener) {
        // Kept so getDismissListener can return it, and it stays null if the message was not a
        // coupon.
        mDismissListener = dismissListener;
        couponRoot.setDismissListener(dismissListener);
    }

    @Override
    @NonNull
    public InAppMessageLayoutConfig getConfig() {
        return config;
    }

    @Override
    @NonNull
    public ImageView getImageView() {
        return imageView;
    }

    @Override
    @NonNull
    public ViewGroup getRootView() {
        return couponRoot;
    }

    @Override
    @NonNull
    public View getDialogView() {
        return couponContentRoot;
    }

    @Override
    @Nullable
    public View.OnClickListener getDismissListener() {
        return mDismissListener;
    }

    /**
     * Coupons always allow swipe-to-dismiss.
     */
    @Override
    public boolean canSwipeToDismiss() {
        return true;
    }

    @VisibleForTesting
    public void setLayoutListener(ViewTreeObserver.OnGlobalLayoutListener listener) {
        layoutListener = listener;
    }

    /**
     * This is an inner class, not a static one, so it can reach imageView.
     */
    public class ScrollViewAdjustableListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        @SuppressWarnings("deprecation")
        public void onGlobalLayout() {
            // Unregisters itself on the first global layout callback, so it acts at most once. The
            // deprecated remove method is the reason for the warning suppression.
            imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }

    /**
     * Returns null until inflate has run.
     */
    @NonNull
    public View getCollapseButton() {
        return collapseButton;
    }
}
