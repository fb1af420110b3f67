package m4;

/** The server no longer accepts the session: the user has to log in again. */
public class UnauthorizedEvent {
}
