/*
 * Marker interface, declaring no methods, typed by a Session subtype.
 */
package app.session;

import com.twitter.sdk.android.core.Session;

public interface Configurable <T extends Session> {
}
