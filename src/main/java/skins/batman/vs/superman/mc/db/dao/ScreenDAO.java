/*
 * DAO for Screen rows. It can list the whole table or fetch one screen by its idScreen value.
 */
package skins.batman.vs.superman.mc.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

import skins.batman.vs.superman.mc.db.tables.screens.Screen;

/**
 * DAO is responsible for accessing to screen table
 *
 */
public class ScreenDAO extends BaseDaoImpl<Screen, Integer> {

		public ScreenDAO(ConnectionSource connectionSource, Class<Screen> dataClass) throws SQLException {
				super(connectionSource, dataClass);

		}
		
		public List<Screen> getAllScreens() throws SQLException{			
			return queryForAll();
		}
		
		/**
		 * Uses LIKE on idScreen, so the string acts as a pattern that is an exact, ASCII
		 * case-insensitive match when it has no % or _. Returns the first match, or null if no
		 * screen fits.
		 */
		public Screen getScreen(String id) throws SQLException{
				QueryBuilder<Screen, Integer> queryBuilder = queryBuilder();			
				queryBuilder.where().like("idScreen", id);
				PreparedQuery<Screen> preparedQuery = queryBuilder.prepare();			
				return queryForFirst(preparedQuery);
		}

}
