/*
 * Implements both ContainerListener callbacks with empty bodies, so child add and remove events
 * are ignored.
 */
package app.debugger.ui;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

public final class EmptyContainerListener implements ContainerListener {

	@Override
    public void componentAdded(ContainerEvent event) {
    }

	@Override
    public void componentRemoved(ContainerEvent event) {
    }

}
