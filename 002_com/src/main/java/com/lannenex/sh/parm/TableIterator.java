/*
 * Walks a Table's rows by index, reading the row count again on each hasNext call.
 */
package com.lannenex.sh.parm;

import java.util.Iterator;

public class TableIterator implements Iterator<Row> {
	private Table tab;
	private int currow;
	
	public TableIterator(Table tab) {
		this.tab=tab;
	}

	public boolean hasNext() {
		if (this.currow>=this.tab.getRowCount()) return false;
		return true;
	}

	public Row next() {
		// Past the end this returns null, as getRow does, instead of throwing.
		return this.tab.getRow(this.currow++);
	}

	public void remove() {
		throw new UnsupportedOperationException();
	}

}
