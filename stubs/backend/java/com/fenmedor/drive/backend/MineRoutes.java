// Part of the backend replacement (stubs/backend): the paths that the Mine screens post to.
package com.fenmedor.drive.backend;

class MineRoutes {

    MineRoutes(BackendServer server) {
    }
}
