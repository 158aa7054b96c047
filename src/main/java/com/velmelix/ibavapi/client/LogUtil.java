package com.velmelix.ibavapi.client;

/**
 * Hands out the application loggers.
 */
public class LogUtil {

	/**
	 * Gets a logger initialized for the given class.
	 *
	 * @param clazz class whose name the logger takes
	 * @return the logger
	 */
	public static AppLogger getLogger(Class clazz) {
		AppLogger logger = new AppLogger();
		logger.init(clazz);
		return logger;
	}
}
