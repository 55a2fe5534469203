// Stand-in for the Getui push SDK's GTCmdMessage (command results; none arise without the push network).
package com.igexin.sdk.message;

public class GTCmdMessage {
}
