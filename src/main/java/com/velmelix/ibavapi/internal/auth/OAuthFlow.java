/*
 * Names four OAuth flow kinds as plain constants without behavior.
 */
package com.velmelix.ibavapi.internal.auth;

public enum OAuthFlow {
    accessCode,
    implicit,
    password,
    application
}
