package sdk.main.core;

/**
 * Display data of an in-app message, as filled by the message models' getDetails.
 */
public class InAppMessageData {
    public String title;
    public String description;
    public String image;
    public String action;
    public String primaryButtonLabel;
    /**
     * Final and created with the object, so getDetails fills the theme's fields and never replaces
     * the Theme itself.
     */
    public final Theme theme = new Theme();

    public static class Theme {
        public String titleColor;
        public String descriptionColor;
        public String actionBgColor;
        public String actionLabelColor;
        public String bgColor;
    }
}
