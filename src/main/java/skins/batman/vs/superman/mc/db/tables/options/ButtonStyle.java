/*
 * ORMLite row naming a button style by styleID, which getButtonStyle looks up; the id is generated
 * on create.
 */
package skins.batman.vs.superman.mc.db.tables.options;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class ButtonStyle {

		@DatabaseField(generatedId = true)
		private int			id;
		@DatabaseField
		private String		styleID;

		ButtonStyle() {
				// for ORMLite
		}

		public ButtonStyle(String styleID) {
				this.styleID = styleID;
		}
}
