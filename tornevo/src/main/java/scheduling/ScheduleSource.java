package scheduling;

/** Where a scheduled task's work comes from. */
public interface ScheduleSource {
}
