package com.velmelix.ibavapi.internal.auth;

import com.velmelix.ibavapi.internal.Pair;

import java.util.List;
import java.util.Map;

/**
 * A representation of an authentication to be applied to request parameters.
 */
public interface Authentication {
  /**
   * Apply authentication settings to header and query params.
   *
   * @param queryParams List of query parameters
   * @param headerParams Map of header parameters
   */
  void applyToParams(List<Pair> queryParams, Map<String, String> headerParams);
}
