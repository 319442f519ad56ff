// Stand-in for the Easemob chat SDK's EaseMobException (not the real SDK): thrown by the in-process
// chat stand-in when a chat or group call cannot be done (not logged in, unknown group, no right).
package com.easemob.exceptions;

public class EaseMobException extends Exception {

    private final int errorCode;

    public EaseMobException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
