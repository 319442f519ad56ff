// Part of the backend replacement (stubs/backend): the paths that the Settings screens post to.
package com.fenmedor.drive.backend;

class SettingsRoutes {

    SettingsRoutes(BackendServer server) {
    }
}
