package sdk.main.core.inappmessaging.model;

/**
 * Campaign a message belongs to; handed to the message as given.
 */
public class CampaignMetadata {
}
