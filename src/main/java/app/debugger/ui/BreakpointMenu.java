/*
 * Builds a popup menu with Set Breakpoint, Clear Breakpoint and Run items, all reporting to the
 * one SourceTextArea passed in, which can tell them apart by each event's action command, by
 * default the item's label.
 */
package app.debugger.ui;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public final class BreakpointMenu extends JPopupMenu {
    public BreakpointMenu(SourceTextArea name) {
        JMenuItem breakpointMenuItem = new JMenuItem("Set Breakpoint");
        add(breakpointMenuItem);
        breakpointMenuItem.addActionListener(name);

        JMenuItem clearBreakpointMenuItem = new JMenuItem("Clear Breakpoint");
        add(clearBreakpointMenuItem);
        clearBreakpointMenuItem.addActionListener(name);

        JMenuItem runMenuItem = new JMenuItem("Run");
        add(runMenuItem);
        runMenuItem.addActionListener(name);
    }
}
