/*
 * A JTable backed by a new VariableTableModel created in its constructor.
 */
package app.debugger.ui;

import javax.swing.JTable;

public final class VariableTable extends JTable {
    public VariableTable() {
        super(new VariableTableModel());

        VariableTableModel model = (VariableTableModel) getModel();
    }
}
