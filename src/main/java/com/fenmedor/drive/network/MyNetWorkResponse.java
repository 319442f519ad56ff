/*
 * Callback for MyNetWorkRequest; the first argument receives the URL or the tag.
 */
package com.fenmedor.drive.network;

public interface MyNetWorkResponse {

    public void getResponse(String url, String result);
}
