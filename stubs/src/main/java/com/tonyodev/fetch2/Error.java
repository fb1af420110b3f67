// Stand-in for Fetch2 (com.tonyodev.fetch2:fetch2), the download manager, which no package registry serves.
package com.tonyodev.fetch2;

public enum Error {
    NONE, UNKNOWN, REQUEST_WITH_FILE_PATH_ALREADY_EXIST, REQUEST_DOES_NOT_EXIST, HTTP_NOT_FOUND,
    REQUEST_NOT_SUCCESSFUL, NO_NETWORK_CONNECTION, CONNECTION_TIMED_OUT, WRITE_PERMISSION_DENIED
}
