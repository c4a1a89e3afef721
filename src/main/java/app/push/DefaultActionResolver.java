/*
 * LinkResolver subclass with no added members, used by PushNavigator for resolver-handled push
 * types.
 */
package app.push;

import navigation.LinkResolver;

public class DefaultActionResolver extends LinkResolver {
}
