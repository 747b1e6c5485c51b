/*
 * Mouse listener that overrides nothing, so every mouse event is ignored.
 */
package app.debugger.ui;

import java.awt.event.MouseAdapter;

public final class DefaultMouseAdapter extends MouseAdapter {
}
