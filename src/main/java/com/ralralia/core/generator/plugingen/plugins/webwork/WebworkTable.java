package com.ralralia.core.generator.plugingen.plugins.webwork;

import com.ralralia.core.generator.plugingen.Table;
import com.ralralia.core.generator.plugingen.javax.JavaTable;

/**
 * A subclass of JavaTable used by the webwork plugin, carrying a
 * "protected" flag.
 */
public class WebworkTable extends JavaTable {
    /**
     * Defaults to true, so a table counts as protected until setProtected(false) is called.
     */
    private boolean _protected = true;

    public WebworkTable(Table table) {
        super(table);
    }

    public boolean getProtected() {
        return this._protected;
    }

    public void setProtected(boolean newProtected) {
        this._protected = newProtected;
    }    
    
}
