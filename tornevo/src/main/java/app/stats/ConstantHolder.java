/*
 * Wraps one fixed value that create returns for any container. As an Invocation, its only effect
 * is the getClass call on a PlaybackMetricsCollector argument.
 */
package app.stats;

import callbacks.Invocation;

import components.ValueFactory;

import sdk.Container;

public final class ConstantHolder implements Invocation, ValueFactory {
    public final Object value;

    public ConstantHolder(ReportKey reportKey, Object value, long time) {
        this.value = value;
    }

    public ConstantHolder(Object value) {
        this.value = value;
    }

    @Override
    public Object create(Container container) {
        // Returns the same instance on every call, and the container is not consulted.
        return this.value;
    }

    @Override
    public void invoke(Object obj) {
        ((PlaybackMetricsCollector) obj).getClass();
    }
}
