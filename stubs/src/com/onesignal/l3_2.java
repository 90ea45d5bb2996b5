// Stand-in for a OneSignal 4.x internal callback type (the optimiser's name l3_2; the push SDK is not rebuilt
// here). app/outcome's influence repository takes it as a parameter and calls none of its members.
package com.onesignal;

public interface l3_2 {
}
