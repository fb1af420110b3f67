package selection;

/** A chosen track override of one renderer's track group. */
public interface TrackOverride {
}
