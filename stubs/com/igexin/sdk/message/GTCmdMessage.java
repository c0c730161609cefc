// Stand-in for the Getui push SDK (com.igexin.sdk, not served here): a command receipt.
package com.igexin.sdk.message;

/** A command receipt from the push platform (only logged by the app). */
public class GTCmdMessage {
}
