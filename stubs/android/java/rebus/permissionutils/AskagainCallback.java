// Stand-in for the permission helper's AskagainCallback (not the real library): asked to explain
// a denied permission before asking again. The stand-in grants everything, so it is not called.
package rebus.permissionutils;

public interface AskagainCallback {

    void showRequestPermission(UserResponse response);

    interface UserResponse {
        void result(boolean askagain);
    }
}
