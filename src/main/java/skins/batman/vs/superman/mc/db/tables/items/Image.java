/*
 * ORMLite row for an image tied to a tab item, a screen, or both; the tests leave one of the two
 * null. Unlike the other tables, its foreign columns are named TabItem and Screen, capitalised,
 * and queries must use exactly these names.
 */
package skins.batman.vs.superman.mc.db.tables.items;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import skins.batman.vs.superman.mc.db.tables.elements.TabItem;
import skins.batman.vs.superman.mc.db.tables.screens.Screen;

/**
 * An image shown on a tab item or on a screen.
 */
@DatabaseTable
public class Image {

		@DatabaseField(generatedId = true)
		private int			id;
		@DatabaseField(foreign = true, columnName = "TabItem")
		private TabItem		tabItem;
		@DatabaseField(foreign = true, columnName = "Screen")
		private Screen		screen;

		Image() {
				// for ORMLite
		}

		public Image(TabItem tabItem, Screen screen) {
				this.tabItem = tabItem;
				this.screen = screen;
		}
}
