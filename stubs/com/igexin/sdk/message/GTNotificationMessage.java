// Stand-in for the Getui push SDK (com.igexin.sdk, not served here): a notification message.
package com.igexin.sdk.message;

/** A notification shown by the push platform (only logged by the app). */
public class GTNotificationMessage {
}
