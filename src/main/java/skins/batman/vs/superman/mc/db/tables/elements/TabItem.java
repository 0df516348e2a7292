/*
 * ORMLite row for a tab item named by idTabItem, hung either on a screen or on a parent tab item;
 * each foreign column stores only the other row's generated id.
 */
package skins.batman.vs.superman.mc.db.tables.elements;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import skins.batman.vs.superman.mc.db.tables.screens.Screen;

/**
 * A tab item on a screen; an item nested in another tab item names it in tab_item.
 */
@DatabaseTable
public class TabItem {

		@DatabaseField(generatedId = true)
		private int			id;
		@DatabaseField
		private String		idTabItem;
		@DatabaseField(foreign = true, columnName = "screen")
		private Screen		screen;
		/**
		 * Only the parent's id is stored, so the parent is created before its child, as the tests
		 * do; getItemsFromTab finds children by that parent id.
		 */
		@DatabaseField(foreign = true, columnName = "tab_item")
		private TabItem		tabItem;

		TabItem() {
				// for ORMLite
		}

		public TabItem(String idTabItem, Screen screen, TabItem tabItem) {
				this.idTabItem = idTabItem;
				this.screen = screen;
				this.tabItem = tabItem;
		}
}
