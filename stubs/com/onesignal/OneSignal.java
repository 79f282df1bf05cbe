package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the push notification service's client (not served by any registry, and a
 * service that is not rebuilt here): initialising it does nothing, and no notification comes.
 */
public class OneSignal {

    public enum OSInFocusDisplayOption {
        Notification
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static class Builder {

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        public void init() {
        }
    }
}
