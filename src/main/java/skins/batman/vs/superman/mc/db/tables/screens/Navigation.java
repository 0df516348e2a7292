/*
 * An ORMLite table of generated ids only; getAllNavigations lists its rows.
 */
package skins.batman.vs.superman.mc.db.tables.screens;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Navigation {

		@DatabaseField(generatedId = true)
		private int		id;
}
