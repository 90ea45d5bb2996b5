// Stand-in for OneSignal 4.x's com.onesignal.influence.domain.OSInfluence (the push SDK is not rebuilt here):
// app/outcome's influence repository passes it around and calls none of its members.
package com.onesignal.influence.domain;

public class OSInfluence {
}
