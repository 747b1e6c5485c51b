/*
 * Panel for line numbers beside the source text that sizes itself from the text area's font and
 * line count; it registers itself as its own mouse listener, but each handler body is empty, so
 * clicks do nothing.
 */
package app.debugger.ui;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;

import org.mozilla.javascript.tools.debugger.c;

public final class LineNumberView extends JPanel implements MouseListener {
    public final c debugger;

    public LineNumberView(c debugger) {
        this.debugger = debugger;
        addMouseListener(this);

        // Must come after debugger is assigned, because updateSize reads the text area through it.
        updateSize();
    }

    public void updateSize() {
        SourceTextArea text = debugger.b;
        Font font = text.getFont();
        setFont(font);
        FontMetrics fontMetrics = getFontMetrics(font);
        int height = fontMetrics.getHeight();
        // One extra line is counted: 150 text lines give 151, so the width is the pixel width of
        // "151" plus 16 and the height is 151 line heights plus 100.
        int lines = 1 + text.getLineCount();
        String test = Integer.toString(lines);
        // reserve room for at least two digits
        if (test.length() < 2) test = "99";
        int width = fontMetrics.stringWidth(test) + 16;
        Dimension size = new Dimension();
        size.width = width;
        size.height = lines * height + 100;
        setPreferredSize(size);
        setSize(size);
    }

    @Override
    public void mouseClicked(MouseEvent event) {
    }

    @Override
    public void mousePressed(MouseEvent event) {
    }

    @Override
    public void mouseReleased(MouseEvent event) {
    }

    @Override
    public void mouseEntered(MouseEvent event) {
    }

    @Override
    public void mouseExited(MouseEvent event) {
    }
}
