/*
 * Internal frame holding a Rhino ConsoleTextArea in a scroll pane; rows and columns are set before
 * pack() so the frame fits an 80 by 24 text area.
 */
package app.debugger.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;

import org.mozilla.javascript.tools.shell.ConsoleTextArea;

public final class ScriptConsoleFrame extends JInternalFrame implements ActionListener {
    public final ConsoleTextArea console = new ConsoleTextArea(null);

    public ScriptConsoleFrame() {
        // Resizable, not closable, maximizable and iconifiable.
        super("JavaScript Console", true, false, true, true);
        console.setRows(24);
        console.setColumns(80);
        setContentPane(new JScrollPane(console));
        pack();
        addInternalFrameListener(new DefaultInternalFrameAdapter());
    }

    @Override
    public void actionPerformed(ActionEvent event) {
    }
}
