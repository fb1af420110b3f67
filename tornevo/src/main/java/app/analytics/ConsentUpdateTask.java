/*
 * Runs one of two jobs, chosen by taskType, which is fixed when the task is built. Type 0 is built
 * with an EventSink: it replaces the default collection flag on the sink's ConsentSettings and
 * logs if that flag was unchanged. It also warns when the effective collection state does not line
 * up with the new default, and in every case ends with finishConsentUpdate. Type 1 passes target
 * and enabled to a Facebook SDK call, skips it while CrashGuard lists this task as disabled, and
 * hands any Throwable to CrashGuard.handleThrowable.
 */
package app.analytics;

import guard.CrashGuard;

/**
 * A {@link Runnable} that either updates the default data collection state
 * (taskType 0) or runs a guarded Facebook SDK call (any other taskType).
 */
public final class ConsentUpdateTask implements Runnable {

  /** Flag handed to the task; for the data collection update, the new default state. */
  public boolean enabled;

  /** The object the task works on. */
  public Object target;

  public final int taskType;

  /**
   * Leaves target and enabled unset; the caller must fill them in before run, and target must be a
   * com.facebook.internal.F or the cast in run fails.
   */
  public ConsentUpdateTask() {
      this.taskType = 1;
  }

  public ConsentUpdateTask(EventSink app, boolean enabled) {
      this.taskType = 0;
    this.enabled = enabled;
    this.target = app;
  }

  @Override
  public final void run() {
      switch (taskType) {
          case 0:
              EventSink eventSink = (EventSink) target;
              // Taken before the new default is written, so the check below can tell whether the
              // write changed the effective state.
              boolean collectionEnabled = ((ConsentSettings) eventSink.settings).isCollectionEnabled();
              Boolean previousDefault = ((ConsentSettings) eventSink.settings).defaultConsent;
              // A null default counts as disabled; for example, a null default and enabled false
              // lead to the "already set" log.
              boolean wasEnabled = previousDefault != null && ((ConsentSettings) eventSink.settings).defaultConsent.booleanValue();

              ((ConsentSettings) eventSink.settings).defaultConsent = enabled;
              if (wasEnabled == enabled) {
                  MeasurementLogger logger = ((ConsentSettings) eventSink.settings).logger;
                  ConsentSettings.checkInitialized(logger);
                  logger.info.log("Default data collection state already set to", enabled);
              }
              // No warning only if the effective state changed and now equals the new default;
              // otherwise a warning carries the new default and the earlier state, e.g. a state
              // that stayed false after setting true.
              if (((ConsentSettings) eventSink.settings).isCollectionEnabled() != collectionEnabled && ((ConsentSettings) eventSink.settings).isCollectionEnabled() == (((ConsentSettings) eventSink.settings).defaultConsent != null && ((ConsentSettings) eventSink.settings).defaultConsent.booleanValue())) {
                  eventSink.finishConsentUpdate();
                  return;
              } else {
                  MeasurementLogger logger = ((ConsentSettings) eventSink.settings).logger;
                  ConsentSettings.checkInitialized(logger);
                  logger.warning.log("Default data collection is different than actual status", enabled, collectionEnabled);
                  eventSink.finishConsentUpdate();
                  return;
              }
          default:
              // Checked before the call, so a task CrashGuard has disabled does nothing on later
              // runs.
              if (CrashGuard.disabledObjects.contains(this)) {
                  return;
              }

              try {
                  com.facebook.internal.G_2.a((com.facebook.internal.F) target, enabled);
              } catch (Throwable th) {
                  CrashGuard.handleThrowable(th, this);
              }
              return;
      }
  }
}
