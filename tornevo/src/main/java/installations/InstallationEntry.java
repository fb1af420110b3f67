/*
 * Immutable record whose fields are set only by the constructor, so a changed entry means building
 * a new one.
 */
package installations;

/** A persisted installation: its id, registration status and tokens. */
public final class InstallationEntry {
    public final String fid;
    public final int registrationStatus;
    public final String authToken;
    public final String refreshToken;
    public final long expiresInSecs;
    public final long tokenCreationEpochInSecs;
    public final String fisError;

    /**
     * Nothing is checked here: nulls and any status are stored as given, and the two longs come as
     * expiresInSecs then tokenCreationEpochInSecs, a swap the compiler cannot catch.
     */
    public InstallationEntry(String fid, int registrationStatus, String authToken, String refreshToken,
            long expiresInSecs, long tokenCreationEpochInSecs, String fisError) {
        this.fid = fid;
        this.registrationStatus = registrationStatus;
        this.authToken = authToken;
        this.refreshToken = refreshToken;
        this.expiresInSecs = expiresInSecs;
        this.tokenCreationEpochInSecs = tokenCreationEpochInSecs;
        this.fisError = fisError;
    }
}
