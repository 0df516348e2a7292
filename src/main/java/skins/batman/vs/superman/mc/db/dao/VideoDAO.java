/*
 * ORMLite data access for Video rows keyed by their Integer id; every operation, such as countOf
 * used in the tests, comes from BaseDaoImpl.
 */
package skins.batman.vs.superman.mc.db.dao;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

import skins.batman.vs.superman.mc.db.tables.items.Video;

public class VideoDAO extends BaseDaoImpl<Video, Integer> {

		public VideoDAO(ConnectionSource connectionSource, Class<Video> dataClass) throws SQLException {
				super(connectionSource, dataClass);
		}

}
