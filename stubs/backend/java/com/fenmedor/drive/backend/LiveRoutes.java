// Part of the backend replacement (stubs/backend): the paths that the Live screens post to.
package com.fenmedor.drive.backend;

class LiveRoutes {

    LiveRoutes(BackendServer server) {
    }
}
