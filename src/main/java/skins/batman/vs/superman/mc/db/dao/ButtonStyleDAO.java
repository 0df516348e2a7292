/*
 * DAO for ButtonStyle rows keyed by Integer, adding a lookup by style identifier.
 */
package skins.batman.vs.superman.mc.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

import skins.batman.vs.superman.mc.db.tables.options.ButtonStyle;

public class ButtonStyleDAO extends BaseDaoImpl<ButtonStyle, Integer> {

		public ButtonStyleDAO(
				ConnectionSource connectionSource,
				Class<ButtonStyle> dataClass) throws SQLException {
				super(connectionSource, dataClass);
		}
		
		/**
		 * Filters with LIKE on the styleID column, so the id acts as a pattern. With no % or _ it
		 * matches that exact value, ignoring ASCII case under SQLite. Returns the first matching
		 * row, or null when none match.
		 */
		public ButtonStyle getButtonStyle(String id) throws SQLException{
				QueryBuilder<ButtonStyle, Integer> queryBuilder = queryBuilder();			
				queryBuilder.where().like("styleID", id);
				PreparedQuery<ButtonStyle> preparedQuery = queryBuilder.prepare();			
				return queryForFirst(preparedQuery);
		}

}
