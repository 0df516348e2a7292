/*
 * ORMLite row for one sound. The player receives all rows through getAllSounds, and getSound finds
 * one by idSound, returning null when none matches. The no-argument constructor lets ORMLite build
 * rows when reading.
 */
package skins.batman.vs.superman.mc.db.tables.items;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A sound of the content: idSound names it, value is its asset path.
 */
@DatabaseTable
public class Sound {

		@DatabaseField(generatedId = true)
		private int		id;
		@DatabaseField
		private String	idSound;
		@DatabaseField
		private String	value;

		Sound() {
				// for ORMLite
		}

		public Sound(String idSound, String value) {
				this.idSound = idSound;
				this.value = value;
		}

		public String getSoundId() {
				return idSound;
		}

		public String getValue() {
				return value;
		}
}
