// Stand-in for Remote Config's com.google.firebase.remoteconfig.internal.ConfigContainer (not in this
// build): only the type app/ui/ActionDispatcher casts to.
package com.google.firebase.remoteconfig.internal;

public class ConfigContainer {
}
