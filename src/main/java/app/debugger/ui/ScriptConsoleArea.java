/*
 * Monospaced, line-wrapping text area that starts with a "% " prompt and listens to its own keys
 * and document changes, but every handler is empty, so typing only edits the text.
 */
package app.debugger.ui;

import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

public final class ScriptConsoleArea extends JTextArea implements KeyListener, DocumentListener {
    /**
     * Each single call locks on the wrapper, but iterating still needs a synchronized block on
     * history; nothing in this class adds to it.
     */
    public final List history = Collections.synchronizedList(new ArrayList());

    public ScriptConsoleArea() {
        Document document = getDocument();
        document.addDocumentListener(this);
        addKeyListener(this);

        setLineWrap(true);
        setFont(new Font("Monospaced", Font.PLAIN, 12));

        append("% ");
        document.getLength();
    }

    @Override
    public void keyPressed(KeyEvent event) {
    }

    @Override
    public void keyTyped(KeyEvent event) {
    }

    @Override
    public void keyReleased(KeyEvent event) {
    }

    @Override
    public void insertUpdate(DocumentEvent event) {
    }

    @Override
    public void removeUpdate(DocumentEvent event) {
    }

    @Override
    public void changedUpdate(DocumentEvent event) {
    }
}
