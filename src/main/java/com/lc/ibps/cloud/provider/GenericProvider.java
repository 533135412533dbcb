/*
 * Base for providers; setExceptionResult logs a failure and fills the result's state and message,
 * with the exception's message as the cause.
 */
package com.lc.ibps.cloud.provider;

import com.lc.ibps.cloud.entity.APIResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class GenericProvider {

	/**
	 * Named after the concrete subclass through getClass().
	 */
	protected final Logger logger = LoggerFactory.getLogger(getClass());

	protected void setExceptionResult(APIResult<?> result, int state, String message, Exception e) {
		logger.error(message, e);
		result.setState(state);
		result.setMessage(message);
		result.setCause(e.getMessage());
	}
}
