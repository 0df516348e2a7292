/*
 * An ORMLite table whose rows hold nothing but a database-generated id.
 */
package skins.batman.vs.superman.mc.db.tables.elements;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class NavigationItem {

		@DatabaseField(generatedId = true)
		private int		id;
}
