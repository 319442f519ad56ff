// Part of the backend replacement (stubs/backend): the paths that the Group screens post to.
package com.fenmedor.drive.backend;

class GroupRoutes {

    GroupRoutes(BackendServer server) {
    }
}
