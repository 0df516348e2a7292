/*
 * ORMLite row of content for one tab item; the tab column keeps that TabItem's id, which
 * getTabItemContents filters on.
 */
package skins.batman.vs.superman.mc.db.tables.elements;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class TabItemContent {

		@DatabaseField(generatedId = true)
		private int			id;
		@DatabaseField(foreign = true, columnName = "tab")
		private TabItem		tab;

		TabItemContent() {
				// for ORMLite
		}

		public TabItemContent(TabItem tab) {
				this.tab = tab;
		}
}
