package co.dorroren.turtlemvp.ui.eventbus.base;

import com.squareup.otto.Bus;

/**
 * The one Otto bus of the app. Otto checks that it is used on the main thread.
 */
public class BusProvider {

    private static final Bus BUS = new Bus();

    private BusProvider() {
    }

    public static Bus getInstance() {
        return BUS;
    }
}
