// Stand-in for the Easemob chat SDK's EMCallBack (not the real SDK): result of login and send in
// the in-process chat stand-in. It is called on the caller's thread once the call is done.
package com.easemob.chat;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);
}
