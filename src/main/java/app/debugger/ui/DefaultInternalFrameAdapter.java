/*
 * Internal-frame listener whose handlers all stay the inherited no-ops.
 */
package app.debugger.ui;

import javax.swing.event.InternalFrameAdapter;

public final class DefaultInternalFrameAdapter extends InternalFrameAdapter {

}
