/*
 * Key listener that overrides nothing, so every key event is ignored.
 */
package app.debugger.ui;

import java.awt.event.KeyAdapter;

public final class DefaultKeyAdapter extends KeyAdapter {

}
