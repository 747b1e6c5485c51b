/*
 * Implements all four ComponentListener callbacks with empty bodies, so resize, move, show and
 * hide events are received and dropped.
 */
package app.debugger.ui;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

public final class EmptyComponentListener implements ComponentListener {

    @Override
    public void componentResized(ComponentEvent event) {
    }

	@Override
    public void componentMoved(ComponentEvent event) {
    }

	@Override
    public void componentShown(ComponentEvent event) {
    }

	@Override
    public void componentHidden(ComponentEvent event) {
    }

}
