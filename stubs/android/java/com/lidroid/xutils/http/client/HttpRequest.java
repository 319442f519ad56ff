// Stand-in for xUtils' HttpRequest (not the real library): only the method names.
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        GET, POST
    }
}
