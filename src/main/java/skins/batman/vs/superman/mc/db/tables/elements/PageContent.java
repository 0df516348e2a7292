/*
 * ORMLite row of page content for one Screen: the screen column stores only that screen's
 * generated id, and getPageContents looks rows up by that id.
 */
package skins.batman.vs.superman.mc.db.tables.elements;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import skins.batman.vs.superman.mc.db.tables.screens.Screen;

@DatabaseTable
public class PageContent {

		@DatabaseField(generatedId = true)
		private int			id;
		@DatabaseField(foreign = true, columnName = "screen")
		private Screen		screen;

		PageContent() {
				// for ORMLite
		}

		public PageContent(Screen screen) {
				this.screen = screen;
		}
}
