/*
 * Holds the per-request state shared by wrapper types: live mode, the resolved endpoint, an
 * invocation context and a map of request values. withContext stores the live mode, resolves the
 * endpoint from it, and copies the non-null values of the given context into baseMap. requestedBy
 * and forClient add entries to the same map. Subclasses hand baseMap to their handlers together
 * with themselves, so those entries must be set before a request is sent.
 */
package com.velmelix.ibavapi.client.wrappers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.velmelix.ibavapi.client.AppLogger;
import com.velmelix.ibavapi.client.IBAVException;
import com.velmelix.ibavapi.client.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class Base {

	private static final AppLogger LOG = LogUtil.getLogger(Base.class);
	
	@SerializedName("live_mode")
	private String liveMode;
    @Expose
	@SerializedName("invocation_context")
	private InvocationContext invocationContext;
	@SerializedName("api_endpoint")
	private String apiEndPoint;
	@Expose
	@SerializedName("http_status_code")
	private int httpStatusCode;
	/**
	 * Keys are fixed strings such as "secret", "api_key" and "clientKey". A later put on the same
	 * key replaces the earlier value.
	 */
	protected Map<String, Object> baseMap = new HashMap<>();

	
	public String getApiEndPoint() {
		return apiEndPoint;
	}
	
	public String getLiveMode() {
		return liveMode;
	}
	
	public InvocationContext getInvocationContext() {
		return invocationContext;
	}
	
	public int getHttpStatusCode() {
		return httpStatusCode;
	}

	private void setAPIEndpoint(String apiEndPoint) throws IBAVException {

		// The comparison is case-sensitive, so "TRUE" or null falls to the exception. "true"
		// ignores any supplied endpoint; "false" uses the supplied one if not null, else the
		// sandbox URL.
		if ("true".equals(liveMode)) {
			this.apiEndPoint = "https://api.ibav-provider.example/ibavapi/v1";
		} else if ("false".equals(liveMode) && apiEndPoint == null) {
			this.apiEndPoint = "https://sbapi.ibav-provider.example/ibavapi/v1";
		}
		else if ("false".equals(liveMode) && apiEndPoint != null) {
			this.apiEndPoint = apiEndPoint;
		}
		else {
			LOG.error("Invalid value for liveMode");
			throw new IBAVException("Invalid value for live_mode, "
					+ " value Received in request : " + liveMode + ", valid values for live_mode: true, false", null, 0,
					null, null);
		}
	}
	
	protected void withContext(InvocationContext invocationContext,String liveMode,String apiEndPoint) throws IBAVException{
		this.liveMode = liveMode;
		this.setAPIEndpoint(apiEndPoint);
		// The field gets a fresh empty context. The values below are read from the parameter,
		// which must not be null.
		if(this.invocationContext == null){
			this.invocationContext = new InvocationContext();
		}
		// Null values are skipped, so an entry left from an earlier call survives when the new
		// context lacks it.
		if(invocationContext.getSecret() != null) {
			this.baseMap.put("secret", invocationContext.getSecret());
		}
		if(invocationContext.getProduct() != null) {
			this.baseMap.put("product", invocationContext.getProduct());
		}
		if(invocationContext.getIdempotentRequestKey() != null) {
			this.baseMap.put("idempotentRequestKey", invocationContext.getIdempotentRequestKey());
		}
		if(invocationContext.getXOPAYHeaders() != null) {
			baseMap.put("xOPAYHeaders",invocationContext.getXOPAYHeaders());
		}
		if(invocationContext.getApiKey() != null) {
			this.baseMap.put("api_key", invocationContext.getApiKey());
		}
		if(invocationContext.getAuthScheme() != null) {
			this.baseMap.put("auth_scheme", invocationContext.getAuthScheme());
		}

	}
	
	/**
	 * Null arguments are stored as null entries, unlike in withContext.
	 */
	protected Base requestedBy(String requestor, String requestorType) {
		this.baseMap.put("requestor", requestor);
		this.baseMap.put("requestorType", requestorType);
		return this;
	}

	protected Base forClient(String clientKey) {
		this.baseMap.put("clientKey", clientKey);
		return this;
	}
	
}
