/*
 * Stand-in for the runtime permission helper library (not served by any registry here): checks the
 * permissions, asks for the missing ones and answers once the user has decided.
 */
package com.anthonycr.grant;

public abstract class PermissionsResultAction {
    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
