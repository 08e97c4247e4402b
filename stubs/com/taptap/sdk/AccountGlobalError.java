package com.taptap.sdk;

/**
 * Stand-in for the sign-in service's error.
 */
public class AccountGlobalError {
}
