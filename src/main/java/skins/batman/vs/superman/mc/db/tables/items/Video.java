/*
 * An ORMLite table holding only a generated id; VideoDAO reads and writes it.
 */
package skins.batman.vs.superman.mc.db.tables.items;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class Video {

		@DatabaseField(generatedId = true)
		private int		id;
}
