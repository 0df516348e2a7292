/*
 * DAO for Sound rows. It can list the whole table or fetch one sound by its idSound value.
 */
package skins.batman.vs.superman.mc.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import skins.batman.vs.superman.mc.db.tables.items.Sound;

/**
 * DAO is responsible for accessing to sounds table
 *
 */
public class SoundDAO extends BaseDaoImpl<Sound, Integer> {

		public SoundDAO(ConnectionSource connectionSource, Class<Sound> dataClass) throws SQLException {
				super(connectionSource, dataClass);
		}
		
		public List<Sound> getAllSounds() throws SQLException{			
			return queryForAll();
		}
		
		/**
		 * Uses LIKE on idSound, so the string acts as a pattern; without wildcards it is an exact
		 * match apart from ASCII case. Returns the first matching row, or null when none fits.
		 */
		public Sound getSound(String id) throws SQLException{			
			QueryBuilder<Sound, Integer> queryBuilder = queryBuilder();			
			queryBuilder.where().like("idSound", id);
			PreparedQuery<Sound> preparedQuery = queryBuilder.prepare();			
			return queryForFirst(preparedQuery);
		}

}
