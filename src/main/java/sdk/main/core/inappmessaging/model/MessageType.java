/*
 * Kind of an in-app message, as returned by getMessageType.
 */
package sdk.main.core.inappmessaging.model;

public enum MessageType {
    COUPON,
    CARD
}
