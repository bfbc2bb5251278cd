package sdk.main.core.inappmessaging.display.internal.injection.scopes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope of the objects that live as long as one displayed in-app message.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface InAppMessageScope {
}
