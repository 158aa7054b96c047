package com.velmelix.ibavapi.internal;

import java.io.Serializable;

/**
 * Interface to Velmelix specific Application Logging
 *
 */
public interface IAppLogger extends Serializable {

    /**
     * Initializes the logger for the given class.
     *
     * @param clazz
     */
     void init(Class clazz) ;

    /**
     * Log the given msg at Trace Level.
     *
     * @param msg
     */
     void trace(String msg) ;

    /**
     * Checks if trace is enabled.
     *
     * @return true if trace enabled.
     */
     boolean isTraceEnabled() ;

    /**
     * Log the given msg at Debug Level
     *
     * @param msg
     */
     void debug(String msg) ;

    /**
     * Checks if debug is not disabled.
     *
     * @return true if debug is not disabled.
     */
     boolean isDebugEnabled() ;

    /**
     * Log the given msg at Error Level.
     *
     * @param msg
     */
     void error(String msg) ;

    /**
     * Log the given msg and throwable at Error Level.
     *
     * @param msg
     * @param throwable
     */
     void error(String msg, Throwable throwable) ;

    /**
     * Log the given msg at Info Level.
     *
     * @param msg
     */
     void info(String msg) ;

    /**
     * Checks if info is not disabled.
     *
     * @return true if info is not disabled.
     */
     boolean isInfoEnabled();

    /**
     * Log the given msg at Warn level
     *
     * @param msg
     */
     void warn(String msg) ;
}
