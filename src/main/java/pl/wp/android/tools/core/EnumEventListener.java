/*
 * Receives events from EventBus, which delivers only the events contained in getInterests.
 */
package pl.wp.android.tools.core;

import java.util.EnumSet;

public interface EnumEventListener {
    void onEvent(Enum event, Object object);

    EnumSet getInterests();
}
