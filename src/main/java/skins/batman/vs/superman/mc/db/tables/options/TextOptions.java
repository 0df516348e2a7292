/*
 * An ORMLite table of generated ids only; getTextOptions finds a row by that id.
 */
package skins.batman.vs.superman.mc.db.tables.options;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class TextOptions {

		@DatabaseField(generatedId = true)
		private int		id;
}
