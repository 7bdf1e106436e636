package com.qualara.tree.ntileanalysis.imp;

import java.io.Serializable;

/**
 * Pairs an N-tile column id with the variable index it reports on. The one-argument form stores -1
 * for columns tied to no variable.
 */
class ColumnInfo implements Serializable {
    
    ColumnInfo(int columnId) {
        this(columnId, -1);
    }

    ColumnInfo(int columnId,int variableId) {
        this.mColumnId = columnId;
        this.mVariable = variableId;
    }
    
    public String toString() {
        String text = "\tColumn Id: " + this.mColumnId + ";";
        text += "\tVariable Index: " + this.mVariable;
        
        return text;
    }
    
    private int mColumnId; // column in N-tile Table
    private int mVariable; // "-1" if no variable is mapped to that column
    
}
