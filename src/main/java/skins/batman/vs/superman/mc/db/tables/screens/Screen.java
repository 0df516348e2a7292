/*
 * ORMLite row for a screen named by idScreen; getScreen finds it by that name, and other tables
 * refer to its generated id.
 */
package skins.batman.vs.superman.mc.db.tables.screens;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Screen {

		@DatabaseField(generatedId = true)
		private int			id;
		@DatabaseField
		private String		idScreen;

		Screen() {
				// for ORMLite
		}

		public Screen(String idScreen) {
				this.idScreen = idScreen;
		}
}
