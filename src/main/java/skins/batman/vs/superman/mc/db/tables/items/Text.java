/*
 * ORMLite row for a text in one language. getDefaultText finds a textID's default row, and
 * getTextByLanguage matches textID and language; it returns null for a missing language, such as
 * de in the tests, rather than the default.
 */
package skins.batman.vs.superman.mc.db.tables.items;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A text in one language; the default one stands for languages that have none.
 */
@DatabaseTable
public class Text {

		@DatabaseField(generatedId = true)
		private int			id;
		@DatabaseField
		private String		textID;
		@DatabaseField
		private String		language;
		@DatabaseField(columnName = "default")
		private boolean		isDefault;

		Text() {
				// for ORMLite
		}

		public Text(String textID, String language, boolean isDefault) {
				this.textID = textID;
				this.language = language;
				this.isDefault = isDefault;
		}
}
