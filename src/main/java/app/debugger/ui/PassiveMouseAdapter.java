/*
 * Mouse listener that ignores every event; the second constructor discards its int argument.
 */
package app.debugger.ui;

import java.awt.event.MouseAdapter;

public final class PassiveMouseAdapter extends MouseAdapter {

    public PassiveMouseAdapter() {
    }

    public PassiveMouseAdapter(int type) {
        this();
    }

}
