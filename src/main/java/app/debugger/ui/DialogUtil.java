/*
 * Shows message in an error dialog titled title, first breaking messages longer than 60 characters
 * into lines at whitespace; shorter messages, and text with no whitespace, pass through unchanged.
 */
package app.debugger.ui;

import java.awt.Component;

import javax.swing.JOptionPane;

public abstract class DialogUtil {
    public static void showWrappedMessage(Component component, String message, String title) {
        String dialogMessage = message;

        // wrap long messages at whitespace so lines stay near 60 characters
        if (message.length() > 60) {
            StringBuilder messageBuilder = new StringBuilder();
            int length = message.length();
            int count = 0;
            int endPos;
            // count holds the characters on the current output line; at each whitespace the scan
            // finds the end of the next word, and a newline goes after the space when that word
            // would push the line past 60, e.g. count 55 with an 8-letter word gives 9 + 55 = 64 >
            // 60.
            for (int pos = 0; pos < length; pos++) {
                char ch = message.charAt(pos);
                messageBuilder.append(ch);
                if (Character.isWhitespace(ch)) {
                    endPos = pos + 1;
                    while (endPos < length) {
                        ch = message.charAt(endPos);
                        if (Character.isWhitespace(ch)) break;
                        endPos++;
                    }
                    if (endPos < length && endPos - pos + count > 60) {
                        messageBuilder.append('\n');
                        count = 0;
                    }
                }
                count++;
            }
            dialogMessage = messageBuilder.toString();
        }

        JOptionPane.showMessageDialog(
                component,
                dialogMessage,
                title,
                JOptionPane.ERROR_MESSAGE
        );
    }

}
