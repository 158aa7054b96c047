package com.velmelix.ibavapi.client;

import com.velmelix.ibavapi.internal.IAppLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Application logger on java.util.logging: trace is FINEST, debug FINE, info INFO, warn WARNING
 * and error SEVERE.
 */
public class AppLogger implements IAppLogger {

	private static final long serialVersionUID = 1L;

	/**
	 * Loggers are not serializable; init sets this again after deserialization.
	 */
	private transient Logger logger;

	@Override
	public void init(Class clazz) {
		this.logger = Logger.getLogger(clazz.getName());
	}

	@Override
	public void trace(String msg) {
		logger.finest(msg);
	}

	@Override
	public boolean isTraceEnabled() {
		return logger.isLoggable(Level.FINEST);
	}

	@Override
	public void debug(String msg) {
		logger.fine(msg);
	}

	@Override
	public boolean isDebugEnabled() {
		return logger.isLoggable(Level.FINE);
	}

	@Override
	public void error(String msg) {
		logger.severe(msg);
	}

	@Override
	public void error(String msg, Throwable throwable) {
		logger.log(Level.SEVERE, msg, throwable);
	}

	@Override
	public void info(String msg) {
		logger.info(msg);
	}

	@Override
	public boolean isInfoEnabled() {
		return logger.isLoggable(Level.INFO);
	}

	@Override
	public void warn(String msg) {
		logger.warning(msg);
	}
}
